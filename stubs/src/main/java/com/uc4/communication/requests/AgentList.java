package com.uc4.communication.requests;

import com.uc4.api.systemoverview.AgentListItem;

/** AE stand-in: the system-overview list "agents" of the engine file. */
public class AgentList extends ListRequest<AgentListItem> {

	public AgentList() {
		super("agents", AgentListItem::new);
	}
}
