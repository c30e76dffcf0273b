package com.norvoria.objects;

import com.uc4.api.objects.IFolder;
import com.uc4.communication.Connection;
import com.uc4.communication.requests.FindFolder;

import java.io.IOException;

/** Requests on folders. */
public class Folders extends BrokerPart {

	Folders(Connection conn, boolean verbose) {
		super(conn, verbose);
	}

	/** The folder with that full path ("/JOBS/ABC"), or null with the reason printed. */
	public IFolder getFolderByFullPathName(String path) throws IOException {
		return answer(new FindFolder(path)).getFolder();
	}
}
