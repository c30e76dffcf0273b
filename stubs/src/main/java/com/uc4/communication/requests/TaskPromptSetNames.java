package com.uc4.communication.requests;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.simple.JSONObject;

/** AE stand-in: the names of the prompt sets of a task. */
public class TaskPromptSetNames extends TaskRequest implements Iterable<String> {

	private final List<String> names = new ArrayList<String>();

	public TaskPromptSetNames(int runId) {
		super(runId);
	}

	@Override
	protected boolean change(JSONObject engine, JSONObject task) {
		// The names come from the task's promptsets array in the engine file, not from a server
		// answer as with the AE API.
		for (Object o : (Iterable<?>) task.get("promptsets")) {
			names.add((String) ((JSONObject) o).get("name"));
		}
		return false;
	}

	@Override
	public Iterator<String> iterator() {
		return names.iterator();
	}
}
