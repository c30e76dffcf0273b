package com.uc4.api.systemoverview;

import com.uc4.api.DateTime;
import com.uc4.api.EngineRow;

import org.json.simple.JSONObject;

/** AE stand-in: one row of a system-overview list, read from the engine file. */
public class ServerListItem extends EngineRow {

	public ServerListItem(JSONObject row) {
		super(row);
	}

	public String getType() { return s("type"); }
	public String getName() { return s("name"); }
	public String getHostName() { return s("hostname"); }
	public long getB01() { return n("B01"); }
	public long getB10() { return n("B10"); }
	public long getB60() { return n("B60"); }
	public long getConnections() { return n("connections"); }
	public String getVersion() { return s("version"); }
	public long getPort() { return n("port"); }
	public DateTime getServerTime() { return t("servertime"); }
	public long getMqSetOwn() { return n("mqsetown"); }
	public long getMqSetActive() { return n("mqsetactive"); }
}
