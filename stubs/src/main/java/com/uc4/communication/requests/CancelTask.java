package com.uc4.communication.requests;

import org.json.simple.JSONObject;

/** AE stand-in: cancels a task. */
public class CancelTask extends TaskRequest {

	/**
	 * The recursive flag is ignored here, so only this one task is cancelled; the real API also
	 * cancels the task's children when it is set.
	 */
	public CancelTask(int runId, boolean recursive) {
		super(runId);
	}

	@Override
	protected boolean change(JSONObject engine, JSONObject task) {
		return setStatus(engine, task, CANCELLED);
	}
}
