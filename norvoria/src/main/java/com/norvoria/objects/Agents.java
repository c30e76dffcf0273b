/*
 * Fetches the engine's agent list through BrokerPart; a refused request prints its reason and is
 * still returned.
 */
package com.norvoria.objects;

import com.uc4.communication.requests.AgentList;
import com.uc4.communication.Connection;

import java.io.IOException;

/** Requests about the agents. */
public class Agents extends BrokerPart {

	Agents(Connection conn, boolean verbose) {
		super(conn, verbose);
	}

	public AgentList getSimpleAgentList() throws IOException {
		return answer(new AgentList());
	}
}
