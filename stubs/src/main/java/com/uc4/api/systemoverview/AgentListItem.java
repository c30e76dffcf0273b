package com.uc4.api.systemoverview;

import com.uc4.api.DateTime;
import com.uc4.api.EngineRow;

import org.json.simple.JSONObject;

/** AE stand-in: one row of a system-overview list, read from the engine file. */
public class AgentListItem extends EngineRow {

	public AgentListItem(JSONObject row) {
		super(row);
	}

	public String getName() { return s("name"); }
	public String getAuthorizations() { return s("authorizations"); }
	public String getCompression() { return s("compression"); }
	public String getCp() { return s("cp"); }
	public String getHardware() { return s("hardware"); }
	public long getId() { return n("id"); }
	public String getIpAddress() { return s("ipadr"); }
	public String getJclVariant() { return s("jcl"); }
	public long getKeepAlive() { return n("keepalive"); }
	public DateTime getLastCheck() { return t("lastcheck"); }
	public DateTime getLastLogoff() { return t("lastlogoff"); }
	public String getLicenseCategory() { return s("liccategory"); }
	public String getLicenseClass() { return s("licclass"); }
	public long getMaxFileTransferResources() { return n("maxftresources"); }
	public long getMaxJobResources() { return n("maxjobresources"); }
	public String getMib() { return s("mib"); }
	public String getNetArea() { return s("netarea"); }
	public long getNumberOfClients() { return n("numclients"); }
	public long getPort() { return n("port"); }
	public String getProcessID() { return s("processid"); }
	public String getRoles() { return s("roles"); }
	public String getService() { return s("service"); }
	public String getSoftware() { return s("software"); }
	public String getSoftwareVersion() { return s("softwareversion"); }
	public long getTimeDifference() { return n("timediff"); }
	public String getVersion() { return s("version"); }
}
