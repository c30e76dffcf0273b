package com.uc4.communication.requests;

import com.uc4.api.systemoverview.QuarantineListItem;

/** AE stand-in: the system-overview list "quarantine" of the engine file. */
public class QuarantineList extends ListRequest<QuarantineListItem> {

	public QuarantineList() {
		super("quarantine", QuarantineListItem::new);
	}
}
