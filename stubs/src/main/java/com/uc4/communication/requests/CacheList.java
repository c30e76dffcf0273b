package com.uc4.communication.requests;

import com.uc4.api.systemoverview.CacheListItem;

/** AE stand-in: the system-overview list "cache" of the engine file. */
public class CacheList extends ListRequest<CacheListItem> {

	public CacheList() {
		super("cache", CacheListItem::new);
	}
}
