package com.uc4.communication.requests;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/** AE stand-in: a request that lists the rows of one array of the engine file. */
public abstract class ListRequest<T> extends XMLRequest implements Iterable<T> {

	private final String key;
	private final Function<JSONObject, T> view;
	protected final List<T> items = new ArrayList<T>();

	protected ListRequest(String key, Function<JSONObject, T> view) {
		this.key = key;
		this.view = view;
	}

	/** Whether a row belongs to the answer; every row by default. */
	protected boolean accept(JSONObject row) {
		return true;
	}

	@Override
	public boolean execute(JSONObject engine) {
		for (Object o : (JSONArray) engine.get(key)) {
			if (accept((JSONObject) o)) {
				items.add(view.apply((JSONObject) o));
			}
		}
		return false;
	}

	@Override
	public Iterator<T> iterator() {
		return items.iterator();
	}
}
