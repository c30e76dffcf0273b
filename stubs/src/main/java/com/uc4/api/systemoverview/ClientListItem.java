package com.uc4.api.systemoverview;

import com.uc4.api.EngineRow;
import com.uc4.api.UC4ObjectName;

import org.json.simple.JSONObject;

/** AE stand-in: one row of a system-overview list, read from the engine file. */
public class ClientListItem extends EngineRow {

	public ClientListItem(JSONObject row) {
		super(row);
	}

	public long getClient() { return n("client"); }
	public long getId() { return n("id"); }
	public String getMibInfo() { return s("mibinfo"); }
	public String getMibMonitor() { return s("mibmonitor"); }
	public long getNumberOfActivities() { return n("activities"); }
	public long getNumberOfObjects() { return n("objects"); }
	public long getNumberOfUsers() { return n("users"); }
	public long getPriority() { return n("priority"); }
	public long getTaskPriority() { return n("taskpriority"); }
	public UC4ObjectName getTimezone() { return new UC4ObjectName(s("timezone")); }
	public String getTitle() { return s("title"); }
	public boolean isClientActive() { return b("active"); }
}
