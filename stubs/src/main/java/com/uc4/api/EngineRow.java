package com.uc4.api;

import org.json.simple.JSONObject;

/** AE stand-in: the base of every API object that is a view over one JSON object of the engine file. */
public abstract class EngineRow {

	protected final JSONObject row;

	protected EngineRow(JSONObject row) {
		this.row = row;
	}

	/** The JSON object behind this view, as the stand-in's requests read and write it. */
	public JSONObject json() {
		return row;
	}

	protected String s(String key) {
		Object v = row.get(key);
		return v == null ? "" : v.toString();
	}

	protected long n(String key) {
		return ((Number) row.get(key)).longValue();
	}

	protected boolean b(String key) {
		return Boolean.TRUE.equals(row.get(key));
	}

	protected DateTime t(String key) {
		return new DateTime(s(key));
	}

	@SuppressWarnings("unchecked")
	protected void set(String key, Object value) {
		row.put(key, value);
	}
}
