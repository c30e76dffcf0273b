package com.uc4.api;

import org.json.simple.JSONObject;

/** AE stand-in: a task of the activity window, read from the engine file's "tasks". */
public class Task extends EngineRow {

	public Task(JSONObject row) {
		super(row);
	}

	public int getRunID() { return (int) n("runid"); }
	public String getName() { return s("name"); }
	public String getType() { return s("type"); }
	public String getClient() { return s("client"); }
	public String getHost() { return s("host"); }
	public String getPlatform() { return s("platform"); }
	public String getQueue() { return s("queue"); }
	public String getRuntime() { return s("runtime"); }
	public String getStartType() { return s("starttype"); }
	public String getStatusText() { return s("status"); }
	public int getStatusCode() { return (int) n("statuscode"); }
	public String getUserId() { return s("userid"); }
	public String getUserName() { return s("username"); }
	public DateTime getStartTime() { return t("starttime"); }
	public DateTime getEndTime() { return t("endtime"); }
}
