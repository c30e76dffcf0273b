package com.uc4.communication.requests;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/** AE stand-in: a request on one task of the activity window, found by its RunID. */
public abstract class TaskRequest extends XMLRequest {

	/** The status codes that the stand-in's task actions set; their texts are the engine file's "statuses". */
	protected static final int ACTIVE = 1550, STOPPED = 1560, CANCELLED = 1851;

	private final int runId;

	protected TaskRequest(int runId) {
		this.runId = runId;
	}

	@Override
	public boolean execute(JSONObject engine) {
		for (Object o : (JSONArray) engine.get("tasks")) {
			if (((Number) ((JSONObject) o).get("runid")).intValue() == runId) {
				return change(engine, (JSONObject) o);
			}
		}
		refuse("No task with RunID " + runId + " in the activity window.");
		return false;
	}

	/** Reads or changes the task; returns true when the engine data changed. */
	protected abstract boolean change(JSONObject engine, JSONObject task);

	/** The prompt set of the task with that name, or null after a refusal. */
	protected JSONObject promptSet(JSONObject task, String name) {
		for (Object o : (JSONArray) task.get("promptsets")) {
			if (((JSONObject) o).get("name").equals(name)) {
				return (JSONObject) o;
			}
		}
		refuse("Task " + runId + " has no prompt set " + name + ".");
		return null;
	}

	@SuppressWarnings("unchecked")
	protected static boolean setStatus(JSONObject engine, JSONObject task, int code) {
		Object text = ((JSONObject) engine.get("statuses")).get(String.valueOf(code));
		task.put("statuscode", code);
		task.put("status", text == null ? String.valueOf(code) : text);
		return true;
	}
}
