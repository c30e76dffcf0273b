package com.uc4.communication.requests;

import com.uc4.api.systemoverview.UserListItem;

/** AE stand-in: the system-overview list "users" of the engine file. */
public class UserList extends ListRequest<UserListItem> {

	public UserList() {
		super("users", UserListItem::new);
	}
}
