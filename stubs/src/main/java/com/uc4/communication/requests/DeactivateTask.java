package com.uc4.communication.requests;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/** AE stand-in: deactivates a task: it leaves the activity window. The stand-in answers at once, waiting or not. */
public class DeactivateTask extends TaskRequest {

	public DeactivateTask(int runId, boolean wait) {
		super(runId);
	}

	@Override
	protected boolean change(JSONObject engine, JSONObject task) {
		return ((JSONArray) engine.get("tasks")).remove(task);
	}
}
