/*
 * Fetches the engine's queue list through BrokerPart; a refused request prints its reason and is
 * still returned.
 */
package com.norvoria.objects;

import com.uc4.communication.requests.QueueList;
import com.uc4.communication.Connection;

import java.io.IOException;

/** Requests about the queues. */
public class Queues extends BrokerPart {

	Queues(Connection conn, boolean verbose) {
		super(conn, verbose);
	}

	public QueueList getQueueList() throws IOException {
		return answer(new QueueList());
	}
}
