package com.norvoria;

import com.norvoria.std.ProcessSpecCLI;
import com.uc4.communication.Connection;

import java.io.IOException;

/** Opens the connection to the engine and logs in to the client of the credentials. */
public class ConnectionManager {

	/**
	 * Returns the logged-in connection. When the engine cannot be reached or refuses the login,
	 * prints its reason and exits with 1000.
	 */
	public static Connection connectToClient(AECredentials creds) {
		try {
			Connection conn = Connection.open(creds.host, creds.port);
			conn.login(creds.client, creds.login, creds.dept, creds.pass, creds.lang);
			return conn;
		} catch (IOException e) {
			System.out.println(" -- Error: " + e.getMessage());
			System.exit(ProcessSpecCLI.RETURNCODECREDERROR);
			return null;
		}
	}
}
