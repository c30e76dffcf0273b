package com.uc4.communication.requests;

import java.util.Map;

import org.json.simple.JSONObject;

/** AE stand-in: gives new values to variables of one prompt set of a task. */
public class SubmitPromptSet extends TaskRequest {

	private final String name;
	private final Map<String, String> values;

	public SubmitPromptSet(int runId, String name, Map<String, String> values) {
		super(runId);
		this.name = name;
		this.values = values;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected boolean change(JSONObject engine, JSONObject task) {
		// The new values go into the prompt set stored with the task in the engine file, where the
		// AE API submits them to the server.
		JSONObject set = promptSet(task, name);
		if (set == null) {
			return false;
		}
		JSONObject current = (JSONObject) set.get("values");
		for (String variable : values.keySet()) {
			if (!current.containsKey(variable)) {
				refuse("Prompt set " + name + " has no variable " + variable + ".");
				return false;
			}
		}
		current.putAll(values);
		return true;
	}
}
