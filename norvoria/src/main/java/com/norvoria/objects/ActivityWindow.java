/*
 * Wraps the engine's task requests on one connection. It lists the activity window's tasks, reads,
 * prints and submits prompt sets, and sends comments, status changes, cancel, deactivate, restart
 * and stop, each for a RunID. Every request goes through BrokerPart, so a refused one prints its
 * reason. The prompt-set methods take the names from getTaskPromptsetNames, so those are fetched
 * first.
 */
package com.norvoria.objects;

import com.uc4.api.Task;
import com.uc4.communication.Connection;
import com.uc4.communication.requests.ActivityList;
import com.uc4.communication.requests.AddComment;
import com.uc4.communication.requests.CancelTask;
import com.uc4.communication.requests.DeactivateTask;
import com.uc4.communication.requests.ModifyTaskState;
import com.uc4.communication.requests.RestartTask;
import com.uc4.communication.requests.StopTask;
import com.uc4.communication.requests.SubmitPromptSet;
import com.uc4.communication.requests.TaskPromptSetContent;
import com.uc4.communication.requests.TaskPromptSetNames;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Requests on the activity window and its tasks, each found by its RunID. */
public class ActivityWindow extends BrokerPart {

	ActivityWindow(Connection conn, boolean verbose) {
		super(conn, verbose);
	}

	/**
	 * Copies the answered list into a new list. A refused request is still read after its error is
	 * printed.
	 */
	public List<Task> getActivityWindowContent() throws IOException {
		List<Task> tasks = new ArrayList<Task>();
		answer(new ActivityList()).forEach(tasks::add);
		return tasks;
	}

	public TaskPromptSetNames getTaskPromptsetNames(int runId) throws IOException {
		return answer(new TaskPromptSetNames(runId));
	}

	/** Prints each prompt set of the task with its variables and values. */
	public void showPromptSetContent(TaskPromptSetNames names, int runId) throws IOException {
		// Each name gets its own content request. A set whose request is refused is not printed,
		// and the loop goes on to the next name.
		for (String name : names) {
			TaskPromptSetContent content = new TaskPromptSetContent(name, runId);
			if (send(content)) {
				System.out.println("\t %% Prompt Set: " + name);
				content.getValues().forEach((variable, value) -> System.out.println("\t\t " + variable + " = " + value));
			}
		}
	}

	/** Submits the given values of each prompt set that the task has. */
	public void submitPromptSetContent(TaskPromptSetNames names, HashMap<String, HashMap<String, String>> values, int runId) throws IOException {
		// The task's set names are copied into a list for the membership check. Each given set the
		// task lacks is reported and skipped, and the task's sets that were given no values are
		// not sent.
		List<String> known = new ArrayList<String>();
		names.forEach(known::add);
		for (String set : values.keySet()) {
			if (!known.contains(set)) {
				System.out.println(" -- Error: Task " + runId + " has no prompt set " + set);
			} else if (send(new SubmitPromptSet(runId, set, values.get(set)))) {
				System.out.println("\t ++ Prompt Set Submitted: [ " + runId + " ] => " + set + " " + values.get(set));
			}
		}
	}

	/**
	 * The action methods drop the result of send, so callers learn of a refusal only from the
	 * printed reason.
	 */
	public void addComment(int runId, String text) throws IOException {
		send(new AddComment(runId, text));
	}

	/**
	 * Both states are passed to ModifyTaskState as given.
	 */
	public void modifyStatus(int runId, int oldStatus, int newStatus) throws IOException {
		send(new ModifyTaskState(runId, oldStatus, newStatus));
	}

	public void cancelTask(int runId, boolean recursive) throws IOException {
		send(new CancelTask(runId, recursive));
	}

	public void deactivateTask(int runId, boolean wait) throws IOException {
		send(new DeactivateTask(runId, wait));
	}

	public void restartTask(int runId, boolean recursive) throws IOException {
		send(new RestartTask(runId, recursive));
	}

	public void stopTask(int runId, boolean recursive) throws IOException {
		send(new StopTask(runId, recursive));
	}
}
