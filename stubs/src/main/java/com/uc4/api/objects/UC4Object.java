package com.uc4.api.objects;

import com.uc4.api.EngineRow;

import org.json.simple.JSONObject;

/** AE stand-in: an object of the engine file's "objects", as an open request gives it. */
public class UC4Object extends EngineRow {

	public UC4Object(JSONObject row) {
		super(row);
	}

	/** The view that fits the object's type. */
	public static UC4Object of(JSONObject row) {
		switch ((String) row.get("type")) {
		case "VARA":
			return new Variable(row);
		case "STORE":
			return new Storage(row);
		case "LOGIN":
			return new Login(row);
		default:
			return new UC4Object(row);
		}
	}

	public String getName() {
		return s("name");
	}

	public String getType() {
		return s("type");
	}

	public ObjectHeader header() {
		return new ObjectHeader(row);
	}
}
