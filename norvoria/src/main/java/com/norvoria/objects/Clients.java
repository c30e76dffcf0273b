/*
 * Fetches the engine's client list through BrokerPart; a refused request prints its reason and is
 * still returned.
 */
package com.norvoria.objects;

import com.uc4.communication.requests.ClientList;
import com.uc4.communication.Connection;

import java.io.IOException;

/** Requests about the clients. */
public class Clients extends BrokerPart {

	Clients(Connection conn, boolean verbose) {
		super(conn, verbose);
	}

	public ClientList getSimpleClientList() throws IOException {
		return answer(new ClientList());
	}
}
