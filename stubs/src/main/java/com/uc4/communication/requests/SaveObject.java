package com.uc4.communication.requests;

import com.uc4.api.objects.UC4Object;

import org.json.simple.JSONObject;

/** AE stand-in: saves an object; its former state becomes its next version. */
public class SaveObject extends ObjectRequest {

	private final UC4Object object;

	public SaveObject(UC4Object object) {
		super(object.getName());
		this.object = object;
	}

	@Override
	protected boolean change(JSONObject engine, JSONObject stored) {
		return replace(stored, object.json());
	}
}
