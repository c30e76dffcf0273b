package com.uc4.communication.requests;

import org.json.simple.JSONObject;

/** AE stand-in: stops a task. */
public class StopTask extends TaskRequest {

	/**
	 * The recursive flag is ignored here, so only this one task is stopped; the real API also
	 * stops the task's children when it is set.
	 */
	public StopTask(int runId, boolean recursive) {
		super(runId);
	}

	@Override
	protected boolean change(JSONObject engine, JSONObject task) {
		return setStatus(engine, task, STOPPED);
	}
}
