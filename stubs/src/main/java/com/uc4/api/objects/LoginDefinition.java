package com.uc4.api.objects;

import com.uc4.api.EngineRow;
import com.uc4.api.UC4HostName;

import org.json.simple.JSONObject;

/** AE stand-in: an entry of a LOGIN object: host, host type, login and password. */
public class LoginDefinition extends EngineRow {

	LoginDefinition(JSONObject row) {
		super(row);
	}

	public LoginDefinition(UC4HostName host, String hostType, String login) {
		super(new JSONObject());
		setHost(host);
		setHostType(hostType);
		setLoginInfo(login);
	}

	public UC4HostName getHost() { return new UC4HostName(s("host")); }
	public void setHost(UC4HostName host) { set("host", host.getName()); }
	public String getHostType() { return s("hosttype"); }
	public void setHostType(String hostType) { set("hosttype", hostType); }
	public String getLoginInfo() { return s("login"); }
	public void setLoginInfo(String login) { set("login", login); }
	public void setPassword(String password) { set("password", password); }
}
