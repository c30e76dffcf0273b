package com.norvoria.objects;

import com.uc4.api.objects.IFolder;
import com.uc4.api.objects.UC4Object;
import com.uc4.communication.Connection;
import com.uc4.communication.requests.CacheList;
import com.uc4.communication.requests.CloseObject;
import com.uc4.communication.requests.OpenObject;
import com.uc4.communication.requests.QuarantineList;
import com.uc4.communication.requests.RenameFolder;
import com.uc4.communication.requests.RenameObject;
import com.uc4.communication.requests.SaveObject;

import java.io.IOException;

/** Requests common to all objects and to the engine lists. */
public class Common extends BrokerPart {

	Common(Connection conn, boolean verbose) {
		super(conn, verbose);
	}

	public CacheList getCacheList() throws IOException {
		return answer(new CacheList());
	}

	public QuarantineList getQuarantineList() throws IOException {
		return answer(new QuarantineList());
	}

	/** The object, opened read-only or for edit; null when it cannot be opened, with the reason printed. */
	public UC4Object openObject(String name, boolean readOnly) throws IOException {
		OpenObject open = new OpenObject(name, readOnly);
		return send(open) ? open.getUC4Object() : null;
	}

	/** Takes the object back from whoever has it open for edit. */
	public void reclaimObject(String name) throws IOException {
		send(new CloseObject(name));
	}

	public void saveAndCloseObject(UC4Object object) throws IOException {
		if (send(new SaveObject(object))) {
			send(new CloseObject(object.getName()));
		}
	}

	/** Renames the object and puts it in the folder. */
	public void renameObject(String name, String newName, IFolder folder) throws IOException {
		send(new RenameObject(name, newName, folder));
	}

	/** Renames the folder; what is in it moves with it. */
	public void renameFolder(IFolder folder, String newName) throws IOException {
		send(new RenameFolder(folder, newName));
	}
}
