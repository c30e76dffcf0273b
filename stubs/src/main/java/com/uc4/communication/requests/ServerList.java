package com.uc4.communication.requests;

import com.uc4.api.systemoverview.ServerListItem;

/** AE stand-in: the system-overview list "servers" of the engine file. */
public class ServerList extends ListRequest<ServerListItem> {

	public ServerList() {
		super("servers", ServerListItem::new);
	}
}
