package com.uc4.communication.requests;

import com.uc4.api.objects.UC4Object;

import org.json.simple.JSONObject;

/** AE stand-in: opens an object; an open for edit marks it in use and fails when it already is. */
public class OpenObject extends ObjectRequest {

	private final boolean readOnly;
	private UC4Object object;

	public OpenObject(String name, boolean readOnly) {
		super(name);
		this.readOnly = readOnly;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected boolean change(JSONObject engine, JSONObject stored) {
		if (!readOnly && Boolean.TRUE.equals(stored.get("inuse"))) {
			refuse("Object " + stored.get("name") + " is in use.");
			return false;
		}
		object = UC4Object.of(new JSONObject(stored));
		if (readOnly) {
			return false;
		}
		stored.put("inuse", true);
		return true;
	}

	public UC4Object getUC4Object() {
		return object;
	}
}
