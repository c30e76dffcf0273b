package com.uc4.communication.requests;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/** AE stand-in: brings back a saved version of an object (numbered from 1; 0: the latest one). */
public class RestoreObjectVersion extends ObjectRequest {

	private final int version;

	public RestoreObjectVersion(String name, int version) {
		super(name);
		this.version = version;
	}

	@Override
	protected boolean change(JSONObject engine, JSONObject stored) {
		// Saved versions here are the copies that earlier saves and restores left in the object's
		// versions array of the engine file, not versions kept by a server.
		JSONArray versions = (JSONArray) stored.get("versions");
		int index = version == 0 ? versions.size() : version;
		if (index < 1 || index > versions.size()) {
			refuse("Object " + stored.get("name") + " has no version " + (version == 0 ? "saved" : String.valueOf(version)) + ".");
			return false;
		}
		return replace(stored, (JSONObject) versions.get(index - 1));
	}
}
