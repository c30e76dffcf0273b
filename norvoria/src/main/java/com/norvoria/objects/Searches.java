/*
 * Runs SearchObject requests for a name pattern, either over every type or limited to VARA, STORE
 * or LOGIN. All four go through one helper that copies the answered results into a new list.
 */
package com.norvoria.objects;

import com.uc4.api.SearchResultItem;
import com.uc4.communication.Connection;
import com.uc4.communication.requests.SearchObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Searches objects by a name with "*" and "?". */
public class Searches extends BrokerPart {

	Searches(Connection conn, boolean verbose) {
		super(conn, verbose);
	}

	/** Objects of every type, and folders. */
	public List<SearchResultItem> searchObject(String name) throws IOException {
		return search(new SearchObject(name));
	}

	public List<SearchResultItem> searchVaras(String name) throws IOException {
		return search(new SearchObject(name, "VARA"));
	}

	public List<SearchResultItem> searchStorages(String name) throws IOException {
		return search(new SearchObject(name, "STORE"));
	}

	public List<SearchResultItem> searchLogins(String name) throws IOException {
		return search(new SearchObject(name, "LOGIN"));
	}

	/**
	 * answer returns the request even when it is refused, so its items are still copied after the
	 * error is printed.
	 */
	private List<SearchResultItem> search(SearchObject request) throws IOException {
		List<SearchResultItem> found = new ArrayList<SearchResultItem>();
		answer(request).forEach(found::add);
		return found;
	}
}
