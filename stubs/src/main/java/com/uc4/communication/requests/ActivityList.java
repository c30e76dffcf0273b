package com.uc4.communication.requests;

import com.uc4.api.Task;

/** AE stand-in: the tasks of the activity window. */
public class ActivityList extends ListRequest<Task> {

	public ActivityList() {
		super("tasks", Task::new);
	}
}
