package com.uc4.communication.requests;

import com.uc4.api.DateTime;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/** AE stand-in: adds a comment to a task. */
@SuppressWarnings("unchecked")
public class AddComment extends TaskRequest {

	private final String text;

	public AddComment(int runId, String text) {
		super(runId);
		this.text = text;
	}

	@Override
	protected boolean change(JSONObject engine, JSONObject task) {
		// The comment is only appended to the task's comments array in the engine file, where the
		// AE API sends it to the Automation Engine server.
		JSONObject comment = new JSONObject();
		comment.put("timestamp", DateTime.now().toString());
		comment.put("text", text);
		return ((JSONArray) task.get("comments")).add(comment);
	}
}
