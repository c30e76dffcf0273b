package com.uc4.api.objects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.simple.JSONObject;

/** AE stand-in: a STORAGE object and its entries. */
public class Storage extends UC4Object implements Iterable<ResourceItem> {

	public Storage(JSONObject row) {
		super(row);
	}

	@Override
	public Iterator<ResourceItem> iterator() {
		List<ResourceItem> items = new ArrayList<ResourceItem>();
		for (Object entry : (Iterable<?>) row.get("entries")) {
			items.add(new ResourceItem((JSONObject) entry));
		}
		return items.iterator();
	}
}
