package com.uc4.communication.requests;

import org.json.simple.JSONObject;

/** AE stand-in: closes an object, or reclaims it from whoever has it open: it is no longer in use. */
public class CloseObject extends ObjectRequest {

	public CloseObject(String name) {
		super(name);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected boolean change(JSONObject engine, JSONObject stored) {
		stored.put("inuse", false);
		return true;
	}
}
