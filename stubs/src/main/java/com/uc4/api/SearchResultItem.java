package com.uc4.api;

import org.json.simple.JSONObject;

/** AE stand-in: one object or folder found by a search. */
public class SearchResultItem extends EngineRow {

	public SearchResultItem(JSONObject row) {
		super(row);
	}

	public String getName() { return s("name"); }
	public String getTitle() { return s("title"); }
	public String getFolder() { return s("folder"); }
	public String getObjectType() { return s("type"); }
}
