package com.uc4.api.objects;

import com.uc4.api.EngineRow;
import com.uc4.api.UC4ObjectName;

import java.util.Iterator;
import java.util.List;

import org.json.simple.JSONObject;

/** AE stand-in: the SQL settings of a SQL or SEC SQL VARA, with the SEC SQL parameters. */
public class VariableSQL extends EngineRow implements Iterable<String> {

	VariableSQL(JSONObject row) {
		super(row);
	}

	public UC4ObjectName getConnection() { return new UC4ObjectName(s("connection")); }
	public void setConnection(UC4ObjectName name) { set("connection", name.getName()); }
	public UC4ObjectName getLogin() { return new UC4ObjectName(s("login")); }
	public void setLogin(UC4ObjectName name) { set("login", name.getName()); }
	public String getSqlStatement() { return s("statement"); }
	public void setSqlStatement(String statement) { set("statement", statement); }
	public String getResultFormat() { return s("resultformat"); }
	public void setResultFormat(String format) { set("resultformat", format); }
	public boolean isApplyUserLogin() { return b("applyuserlogin"); }
	public void setApplyUserLogin(boolean apply) { set("applyuserlogin", apply); }

	@SuppressWarnings("unchecked")
	private List<String> parameters() {
		return (List<String>) row.get("parameters");
	}

	public void add(String parameter) { parameters().add(parameter); }
	public void remove(int index) { parameters().remove(index); }

	@Override
	public Iterator<String> iterator() {
		return parameters().iterator();
	}
}
