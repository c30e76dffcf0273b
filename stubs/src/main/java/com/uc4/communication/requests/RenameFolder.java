package com.uc4.communication.requests;

import com.uc4.api.objects.IFolder;

import java.util.ListIterator;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/** AE stand-in: renames a folder; its subfolders and objects move with it. */
public class RenameFolder extends XMLRequest {

	private final String path;
	private final String newPath;

	public RenameFolder(IFolder folder, String newName) {
		path = folder.fullPath();
		newPath = path.substring(0, path.lastIndexOf('/') + 1) + newName;
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean execute(JSONObject engine) {
		// Folders here are plain path strings in the engine file, so the rename rewrites each
		// matching path and each object's folder key instead of asking a server.
		JSONArray folders = (JSONArray) engine.get("folders");
		if (!folders.contains(path) || folders.contains(newPath)) {
			refuse(folders.contains(path) ? "Folder " + newPath + " already exists." : "Folder " + path + " does not exist.");
			return false;
		}
		for (ListIterator<Object> it = folders.listIterator(); it.hasNext();) {
			it.set(moved((String) it.next()));
		}
		for (Object o : (JSONArray) engine.get("objects")) {
			((JSONObject) o).put("folder", moved((String) ((JSONObject) o).get("folder")));
		}
		return true;
	}

	private String moved(String folder) {
		return folder.equals(path) || folder.startsWith(path + "/") ? newPath + folder.substring(path.length()) : folder;
	}
}
