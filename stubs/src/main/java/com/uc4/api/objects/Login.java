package com.uc4.api.objects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/** AE stand-in: a LOGIN object and its entries. */
public class Login extends UC4Object implements Iterable<LoginDefinition> {

	public Login(JSONObject row) {
		super(row);
	}

	private JSONArray entries() {
		return (JSONArray) row.get("entries");
	}

	@SuppressWarnings("unchecked")
	public void addLoginDefinition(LoginDefinition definition) {
		entries().add(definition.json());
	}

	public void removeLoginDefinition(LoginDefinition definition) {
		entries().remove(definition.json());
	}

	@Override
	public Iterator<LoginDefinition> iterator() {
		List<LoginDefinition> definitions = new ArrayList<LoginDefinition>();
		for (Object entry : entries()) {
			definitions.add(new LoginDefinition((JSONObject) entry));
		}
		return definitions.iterator();
	}
}
