package com.norvoria.objects;

import com.uc4.communication.Connection;
import com.uc4.communication.requests.XMLRequest;

import java.io.IOException;

/** Sends the requests of one part of the broker. */
abstract class BrokerPart {

	protected final Connection conn;
	private final boolean verbose;

	BrokerPart(Connection conn, boolean verbose) {
		this.conn = conn;
		this.verbose = verbose;
	}

	/** Sends the request; a refused one prints " -- Error: " and its reason, and gives false. */
	protected boolean send(XMLRequest request) throws IOException {
		if (verbose) {
			System.out.println(" %% Request: " + request.getClass().getSimpleName());
		}
		conn.sendRequestAndWait(request);
		if (request.getMessageBox() != null) {
			System.out.println(" -- Error: " + request.getMessageBox().getText());
			return false;
		}
		return true;
	}

	/** Sends the request and returns it, as the list requests are read after they are answered. */
	protected <T extends XMLRequest> T answer(T request) throws IOException {
		send(request);
		return request;
	}
}
