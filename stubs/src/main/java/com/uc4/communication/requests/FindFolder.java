package com.uc4.communication.requests;

import com.uc4.api.objects.IFolder;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/** AE stand-in: finds a folder by its full path. */
public class FindFolder extends XMLRequest {

	private final String path;
	private IFolder folder;

	public FindFolder(String path) {
		this.path = path;
	}

	@Override
	public boolean execute(JSONObject engine) {
		// A folder is found only when its exact full path is listed in the engine file's folders
		// array; the AE API asks the server instead.
		if (((JSONArray) engine.get("folders")).contains(path)) {
			folder = () -> path;
		} else {
			refuse("Folder " + path + " does not exist.");
		}
		return false;
	}

	public IFolder getFolder() {
		return folder;
	}
}
