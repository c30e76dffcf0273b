package com.uc4.api.objects;

import com.uc4.api.EngineRow;

import org.json.simple.JSONObject;

/** AE stand-in: the header of an object (title, archive keys). */
public class ObjectHeader extends EngineRow {

	ObjectHeader(JSONObject row) {
		super(row);
	}

	public String getTitle() { return s("title"); }
	public void setTitle(String title) { set("title", title); }
	public String getArchiveKey1() { return s("archivekey1"); }
	public void setArchiveKey1(String key) { set("archivekey1", key); }
	public String getArchiveKey2() { return s("archivekey2"); }
	public void setArchiveKey2(String key) { set("archivekey2", key); }
}
