package com.norvoria.objects;

import com.uc4.api.objects.ResourceItem;
import com.uc4.api.objects.Storage;
import com.uc4.communication.Connection;
import com.uc4.communication.requests.DeleteStorageResource;
import com.uc4.communication.requests.PutStorageResource;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

/** Requests on the entries of STORAGE objects. */
public class Storages extends BrokerPart {

	Storages(Connection conn, boolean verbose) {
		super(conn, verbose);
	}

	/** Stores the bytes of the file as a new entry of that name and version. */
	public void addStorageEntryBinary(String storage, String entry, String file, String version) throws IOException {
		send(new PutStorageResource(storage, entry, version, Files.readAllBytes(Path.of(file)), false));
	}

	/** Replaces the entry of that name with the bytes of the file and that version. */
	public void updateStorageEntryBinary(String storage, String entry, String file, String version) throws IOException {
		send(new PutStorageResource(storage, entry, version, Files.readAllBytes(Path.of(file)), true));
	}

	public ArrayList<ResourceItem> getResourcesAsArray(Storage storage) {
		ArrayList<ResourceItem> items = new ArrayList<ResourceItem>();
		storage.forEach(items::add);
		return items;
	}

	public void deleteStorageEntry(Storage storage, ResourceItem item) throws IOException {
		send(new DeleteStorageResource(storage.getName(), item.getName()));
	}
}
