package com.norvoria.std;

import com.norvoria.AECredentials;
import com.norvoria.ConnectionManager;
import com.norvoria.objects.ObjectBroker;

import java.io.IOException;

/**
 * Reads the standard options and, unless the credentials are missing or -h is given, connects,
 * makes the broker and checks the engine's version (exit 99 when it is too old, unless
 * -skipversion).
 */
public class StandardInitiator {

	private final AECredentials creds;
	private ObjectBroker broker;

	public StandardInitiator(String[] args, String minVersion) throws IOException {
		ProcessedStdCliOptions std = ProcessStandardCLI.processStdCredentials(args);
		creds = std.getCreds();
		if (creds == null || ProcessStandardCLI.hasOption(args, "h")) {
			return;
		}
		broker = new ObjectBroker(ConnectionManager.connectToClient(creds), false);
		String version = broker.automationEngine.getServerVersion();
		if (!std.getSkipVersion() && !VersionUtils.isCompatible(version, minVersion)) {
			System.out.println(" -- Error: Incompatible Version. Minimum AE Version: " + minVersion);
			System.exit(99);
		}
	}

	public AECredentials getCreds() {
		return creds;
	}

	public ObjectBroker getBroker() {
		return broker;
	}
}
