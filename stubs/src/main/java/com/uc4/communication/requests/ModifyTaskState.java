package com.uc4.communication.requests;

import org.json.simple.JSONObject;

/** AE stand-in: gives a task another status. */
public class ModifyTaskState extends TaskRequest {

	private final int newState;

	public ModifyTaskState(int runId, int oldState, int newState) {
		super(runId);
		this.newState = newState;
	}

	@Override
	protected boolean change(JSONObject engine, JSONObject task) {
		// The status is written straight into the task row of the engine file, where the AE API
		// asks the server to change it.
		return setStatus(engine, task, newState);
	}
}
