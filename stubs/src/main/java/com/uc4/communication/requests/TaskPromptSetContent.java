package com.uc4.communication.requests;

import java.util.Map;
import java.util.TreeMap;

import org.json.simple.JSONObject;

/** AE stand-in: the variables and values of one prompt set of a task. */
public class TaskPromptSetContent extends TaskRequest {

	private final String name;
	private final Map<String, String> values = new TreeMap<String, String>();

	public TaskPromptSetContent(String name, int runId) {
		super(runId);
		this.name = name;
	}

	@Override
	protected boolean change(JSONObject engine, JSONObject task) {
		// Values are copied from the task's prompt set in the engine file, not fetched from a
		// server as with the AE API.
		JSONObject set = promptSet(task, name);
		if (set != null) {
			((JSONObject) set.get("values")).forEach((k, v) -> values.put((String) k, (String) v));
		}
		return false;
	}

	public Map<String, String> getValues() {
		return values;
	}
}
