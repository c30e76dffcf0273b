package com.uc4.communication.requests;

import com.uc4.api.SearchResultItem;

import java.util.Arrays;
import java.util.List;

import org.json.simple.JSONObject;

/** AE stand-in: the objects whose name matches a pattern with "*" and "?", of the given types (none: all). */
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
}
