package com.uc4.api.objects;

import com.uc4.api.EngineRow;

import org.json.simple.JSONObject;

/** AE stand-in: an entry of a STORAGE object. */
public class ResourceItem extends EngineRow {

	public ResourceItem(JSONObject row) {
		super(row);
	}

	public String getName() { return s("name"); }
	public String getType() { return s("type"); }
	public String getVersion() { return s("version"); }
	public long getSize() { return n("size"); }
}
