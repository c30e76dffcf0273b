package com.uc4.api.objects;

import org.json.simple.JSONObject;

/** AE stand-in: a VARA object; its SQL settings hold the SQL and the SEC SQL ones alike. */
public class Variable extends UC4Object {

	public Variable(JSONObject row) {
		super(row);
	}

	public VariableAttributes attributes() {
		return new VariableAttributes((JSONObject) row.get("attributes"));
	}

	public VariableSQL sql() {
		return new VariableSQL((JSONObject) row.get("sql"));
	}

	public VariableSQL sqlSecure() {
		return sql();
	}
}
