package com.uc4.api.systemoverview;

import com.uc4.api.EngineRow;

import org.json.simple.JSONObject;

/** AE stand-in: one row of a system-overview list, read from the engine file. */
public class QueueListItem extends EngineRow {

	public QueueListItem(JSONObject row) {
		super(row);
	}

	public String getName() { return s("name"); }
	public String getStatus() { return s("status"); }
	public long getHoldCount() { return n("holdcount"); }
	public long getId() { return n("id"); }
	public long getMaxSlots() { return n("maxslots"); }
	public long getPriority() { return n("priority"); }
	public long getUsedCount() { return n("usedcount"); }
	public long getWaitingCount() { return n("waitingcount"); }
	public boolean isConsiderERT() { return b("considerERT"); }
}
