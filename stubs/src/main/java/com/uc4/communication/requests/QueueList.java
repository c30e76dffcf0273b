package com.uc4.communication.requests;

import com.uc4.api.systemoverview.QueueListItem;

/** AE stand-in: the system-overview list "queues" of the engine file. */
public class QueueList extends ListRequest<QueueListItem> {

	public QueueList() {
		super("queues", QueueListItem::new);
	}
}
