package com.uc4.api.systemoverview;

import com.uc4.api.DateTime;
import com.uc4.api.EngineRow;

import org.json.simple.JSONObject;

/** AE stand-in: one row of a system-overview list, read from the engine file. */
public class QuarantineListItem extends EngineRow {

	public QuarantineListItem(JSONObject row) {
		super(row);
	}

	public long getMessageNumber() { return n("msgnumber"); }
	public String getReason() { return s("reason"); }
	public long getReplays() { return n("replays"); }
	public String getStatus() { return s("status"); }
	public DateTime getTimestamp() { return t("timestamp"); }
	public String getXmlStream() { return s("xmlstream"); }
}
