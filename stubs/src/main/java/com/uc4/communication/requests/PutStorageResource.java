package com.uc4.communication.requests;

import java.util.Base64;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * AE stand-in: stores bytes as an entry of a STORAGE object, as a new entry (refused when the
 * name is taken) or in place of an existing one (refused when there is none).
 */
public class PutStorageResource extends ObjectRequest {

	private final String entry;
	private final String version;
	private final byte[] content;
	private final boolean replace;

	public PutStorageResource(String storage, String entry, String version, byte[] content, boolean replace) {
		super(storage);
		this.entry = entry;
		this.version = version;
		this.content = content;
		this.replace = replace;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected boolean change(JSONObject engine, JSONObject storage) {
		JSONArray entries = (JSONArray) storage.get("entries");
		JSONObject item = DeleteStorageResource.find(entries, entry);
		if ((item != null) != replace) {
			refuse("Storage " + storage.get("name") + (replace ? " has no entry " : " already has an entry ") + entry + ".");
			return false;
		}
		if (item == null) {
			item = new JSONObject();
			entries.add(item);
		}
		item.put("name", entry);
		item.put("type", "BINARY");
		item.put("version", version);
		item.put("size", content.length);
		item.put("content", Base64.getEncoder().encodeToString(content));
		return true;
	}
}
