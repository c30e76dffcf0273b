package com.uc4.communication.requests;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/** AE stand-in: a request on one object of the engine file's "objects", found by its name. */
public abstract class ObjectRequest extends XMLRequest {

	private final String name;

	protected ObjectRequest(String name) {
		this.name = name;
	}

	@Override
	public boolean execute(JSONObject engine) {
		for (Object o : (JSONArray) engine.get("objects")) {
			if (((JSONObject) o).get("name").equals(name)) {
				return change(engine, (JSONObject) o);
			}
		}
		refuse("Object " + name + " does not exist.");
		return false;
	}

	/** Reads or changes the stored object; returns true when the engine data changed. */
	protected abstract boolean change(JSONObject engine, JSONObject object);

	/** Keeps the stored state as the object's next version, then gives it the new state. */
	@SuppressWarnings("unchecked")
	protected static boolean replace(JSONObject stored, JSONObject state) {
		JSONObject former = new JSONObject(stored);
		former.remove("versions");
		former.remove("inuse");
		JSONArray versions = (JSONArray) stored.get("versions");
		boolean inUse = Boolean.TRUE.equals(stored.get("inuse"));
		stored.clear();
		stored.putAll(state);
		versions.add(former);
		stored.put("versions", versions);
		stored.put("inuse", inUse);
		return true;
	}
}
