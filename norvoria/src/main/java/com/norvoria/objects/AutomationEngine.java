package com.norvoria.objects;

import com.uc4.communication.requests.ServerList;
import com.uc4.communication.Connection;

import java.io.IOException;

/** Requests about the engine itself. */
public class AutomationEngine extends BrokerPart {

	AutomationEngine(Connection conn, boolean verbose) {
		super(conn, verbose);
	}

	public String getServerVersion() throws IOException {
		return conn.getServerVersion();
	}

	/** The work and communication processes of the engine. */
	public ServerList showWPandCPList() throws IOException {
		return answer(new ServerList());
	}
}
