package com.uc4.api.systemoverview;

import com.uc4.api.DateTime;
import com.uc4.api.EngineRow;

import org.json.simple.JSONObject;

/** AE stand-in: one row of a system-overview list, read from the engine file. */
public class UserListItem extends EngineRow {

	public UserListItem(JSONObject row) {
		super(row);
	}

	public boolean isLoggedOn() { return b("loggedon"); }
	public String getName() { return s("name") + "/" + s("department"); }
	public String getFirstName() { return s("firstname"); }
	public String getLastName() { return s("lastname"); }
	public long getClient() { return n("client"); }
	public String getCp() { return s("cp"); }
	public DateTime getLastSession() { return t("lastsession"); }
	public String getHost() { return s("host"); }
	public long getID() { return n("id"); }
	public String getRemoteID() { return s("remoteid"); }
	public String getSessionId() { return s("sessionid"); }
	public String getVersion() { return s("version"); }
}
