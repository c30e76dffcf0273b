package com.uc4.communication.requests;

import com.uc4.api.SearchResultItem;

import java.util.Arrays;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * AE stand-in: the objects whose name matches a pattern with "*" and "?", of the given types; with
 * no type given, every object and then every folder (type FOLD).
 */
public class SearchObject extends ListRequest<SearchResultItem> {

	private final String regex;
	private final List<String> types;

	public SearchObject(String name, String... types) {
		super("objects", SearchResultItem::new);
		this.regex = "\\Q" + name.replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q") + "\\E";
		this.types = Arrays.asList(types);
	}

	@Override
	protected boolean accept(JSONObject row) {
		return ((String) row.get("name")).matches(regex) && (types.isEmpty() || types.contains(row.get("type")));
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean execute(JSONObject engine) {
		super.execute(engine);
		for (Object path : types.isEmpty() ? (JSONArray) engine.get("folders") : new JSONArray()) {
			int cut = ((String) path).lastIndexOf('/');
			JSONObject folder = new JSONObject();
			folder.put("name", ((String) path).substring(cut + 1));
			folder.put("folder", ((String) path).substring(0, cut));
			folder.put("type", "FOLD");
			if (accept(folder)) {
				items.add(new SearchResultItem(folder));
			}
		}
		return false;
	}
}
