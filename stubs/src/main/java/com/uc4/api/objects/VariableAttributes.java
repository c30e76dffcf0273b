package com.uc4.api.objects;

import com.uc4.api.EngineRow;

import org.json.simple.JSONObject;

/** AE stand-in: the attributes of a VARA object. */
public class VariableAttributes extends EngineRow {

	/** Where the values of a VARA come from. */
	public enum Source { STATIC, SQL, SQL_SEC }

	VariableAttributes(JSONObject row) {
		super(row);
	}

	public Source getSource() {
		return Source.valueOf(s("source"));
	}

	public String getDataType() {
		return s("datatype");
	}
}
