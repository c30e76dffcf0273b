package com.uc4.api.systemoverview;

import com.uc4.api.EngineRow;

import org.json.simple.JSONObject;

/** AE stand-in: one row of a system-overview list, read from the engine file. */
public class CacheListItem extends EngineRow {

	public CacheListItem(JSONObject row) {
		super(row);
	}

	public String getName() { return s("name"); }
	public long getCalls() { return n("calls"); }
	public long getCurrentSize() { return n("size"); }
	public long getHitRatio() { return n("hitratio"); }
	public long getHits() { return n("hits"); }
	public long getItems() { return n("items"); }
	public long getThresholdValue() { return n("threshold"); }
	public long getTimeUsed() { return n("timeused"); }
	public boolean isActive() { return b("active"); }
}
