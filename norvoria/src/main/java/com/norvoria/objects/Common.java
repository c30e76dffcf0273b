package com.norvoria.objects;

import com.uc4.communication.requests.CacheList;
import com.uc4.communication.requests.QuarantineList;
import com.uc4.communication.Connection;

import java.io.IOException;

/** Requests common to all objects and to the engine lists. */
public class Common extends BrokerPart {

	Common(Connection conn, boolean verbose) {
		super(conn, verbose);
	}

	public CacheList getCacheList() throws IOException {
		return answer(new CacheList());
	}

	public QuarantineList getQuarantineList() throws IOException {
		return answer(new QuarantineList());
	}
}
