package com.norvoria.std;

import com.norvoria.AECredentials;

/** What the standard options give: the credentials (null on an error) and the skip-version flag. */
public class ProcessedStdCliOptions {

	private final AECredentials creds;
	private final boolean skipVersion;

	public ProcessedStdCliOptions(AECredentials creds, boolean skipVersion) {
		this.creds = creds;
		this.skipVersion = skipVersion;
	}

	public AECredentials getCreds() {
		return creds;
	}

	public boolean getSkipVersion() {
		return skipVersion;
	}
}
