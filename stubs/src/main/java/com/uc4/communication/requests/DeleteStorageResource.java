package com.uc4.communication.requests;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/** AE stand-in: deletes an entry of a STORAGE object. */
public class DeleteStorageResource extends ObjectRequest {

	private final String entry;

	public DeleteStorageResource(String storage, String entry) {
		super(storage);
		this.entry = entry;
	}

	@Override
	protected boolean change(JSONObject engine, JSONObject storage) {
		// Here the entry is removed from the STORAGE object's entries array in the engine file,
		// not on a server as with the AE API.
		JSONArray entries = (JSONArray) storage.get("entries");
		if (!entries.remove(find(entries, entry))) {
			refuse("Storage " + storage.get("name") + " has no entry " + entry + ".");
			return false;
		}
		return true;
	}

	/** The entry with that name, or null. */
	static JSONObject find(JSONArray entries, String name) {
		for (Object o : entries) {
			if (((JSONObject) o).get("name").equals(name)) {
				return (JSONObject) o;
			}
		}
		return null;
	}
}
