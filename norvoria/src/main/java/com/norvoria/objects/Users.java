/*
 * Fetches the engine's user list through BrokerPart; a refused request prints its reason and is
 * still returned.
 */
package com.norvoria.objects;

import com.uc4.communication.requests.UserList;
import com.uc4.communication.Connection;

import java.io.IOException;

/** Requests about the users. */
public class Users extends BrokerPart {

	Users(Connection conn, boolean verbose) {
		super(conn, verbose);
	}

	public UserList getUserList() throws IOException {
		return answer(new UserList());
	}
}
