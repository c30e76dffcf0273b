package com.uc4.communication.requests;

import com.uc4.api.systemoverview.ClientListItem;

/** AE stand-in: the system-overview list "clients" of the engine file. */
public class ClientList extends ListRequest<ClientListItem> {

	public ClientList() {
		super("clients", ClientListItem::new);
	}
}
