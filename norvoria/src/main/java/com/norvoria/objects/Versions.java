/*
 * Sends RestoreObjectVersion for a named object, and a refusal only prints its reason.
 */
package com.norvoria.objects;

import com.uc4.communication.Connection;
import com.uc4.communication.requests.RestoreObjectVersion;

import java.io.IOException;

/** Brings back saved versions of objects. */
public class Versions extends BrokerPart {

	Versions(Connection conn, boolean verbose) {
		super(conn, verbose);
	}

	public void restorePreviousVersion(String name) throws IOException {
		// Here 0 selects the previous version.
		send(new RestoreObjectVersion(name, 0));
	}

	public void restoreSpecificVersion(String name, int version) throws IOException {
		send(new RestoreObjectVersion(name, version));
	}
}
