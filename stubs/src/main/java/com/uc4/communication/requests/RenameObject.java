package com.uc4.communication.requests;

import com.uc4.api.objects.IFolder;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/** AE stand-in: renames an object and puts it in the given folder; refused when the new name is taken. */
public class RenameObject extends ObjectRequest {

	private final String newName;
	private final IFolder folder;

	public RenameObject(String name, String newName, IFolder folder) {
		super(name);
		this.newName = newName;
		this.folder = folder;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected boolean change(JSONObject engine, JSONObject object) {
		for (Object o : (JSONArray) engine.get("objects")) {
			if (((JSONObject) o).get("name").equals(newName)) {
				refuse("Object " + newName + " already exists.");
				return false;
			}
		}
		object.put("name", newName);
		object.put("folder", folder.fullPath());
		return true;
	}
}
