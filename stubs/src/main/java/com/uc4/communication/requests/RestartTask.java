package com.uc4.communication.requests;

import com.uc4.api.DateTime;

import org.json.simple.JSONObject;

/** AE stand-in: restarts a task: it is active again from now on. */
public class RestartTask extends TaskRequest {

	public RestartTask(int runId, boolean recursive) {
		super(runId);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected boolean change(JSONObject engine, JSONObject task) {
		task.put("starttime", DateTime.now().toString());
		return setStatus(engine, task, ACTIVE);
	}
}
