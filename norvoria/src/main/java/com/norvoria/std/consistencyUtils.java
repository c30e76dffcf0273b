package com.norvoria.std;

import com.uc4.api.DateTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Checks and parses the values of the options: lists written [a,b], ['a','b'] or ["a","b"],
 * prompt values and dates.
 */
public class consistencyUtils {

	/** True when the value is a list of two values. */
	public static boolean checkValueStructure(String value) {
		return values(value, 2) != null;
	}

	/** The two values of a list such as ['Old Pattern','New Pattern'], or null. */
	public static String[] getUpdatePattern(String value) {
		return values(value, 2);
	}

	/** Host, host type and login of a list of three, or null. */
	public static String[] getShortLoginPattern(String value) {
		return values(value, 3);
	}

	/** Host, host type, login and password of a list of four, or null. */
	public static String[] getLongLoginPattern(String value) {
		return values(value, 4);
	}

	/** True when the value is a list of three: entry name, file path, version. */
	public static boolean checkStoragePattern(String value) {
		return values(value, 3) != null;
	}

	/** Entry name, file path and version, or null. */
	public static String[] getStoragePattern(String value) {
		return values(value, 3);
	}

	public static boolean checkStringIsYorN(String value) {
		return value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("N");
	}

	/**
	 * Parses "SET1['&V1#':'x','&V2#':'y']|SET2['&V1#':'z']" into each prompt set's variables and
	 * values; null when the value has not that form.
	 */
	public static HashMap<String, HashMap<String, String>> parsePrompts(String value) {
		HashMap<String, HashMap<String, String>> sets = new HashMap<String, HashMap<String, String>>();
		for (String set : split(value, '|')) {
			int open = set.indexOf('[');
			String[] pairs = open > 0 ? values(set.substring(open), -1) : null;
			if (pairs == null) {
				return null;
			}
			HashMap<String, String> variables = new HashMap<String, String>();
			for (String pair : pairs) {
				List<String> variable = split(pair, ':');
				if (variable.size() != 2 || variable.get(0).isEmpty()) {
					return null;
				}
				variables.put(variable.get(0), variable.get(1));
			}
			sets.put(set.substring(0, open).trim(), variables);
		}
		return sets;
	}

	/** "YYYYMMDD" and "hhmm" as a DateTime. */
	public static DateTime getDateTimeFromStrings(String date, String time) {
		return new DateTime(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)),
				Integer.parseInt(date.substring(6, 8)), Integer.parseInt(time.substring(0, 2)), Integer.parseInt(time.substring(2, 4)), 0);
	}

	/** A DateTime as "YYYYMMDD-hhmm", the form of the date range filters. */
	public static String getDateAsString(DateTime date) {
		return String.format("%04d%02d%02d-%02d%02d", date.getYear(), date.getMonth(), date.getDay(), date.getHour(), date.getMinute());
	}

	/** The values of a list in brackets, or null when it has not that form or not count values (count < 0: any). */
	private static String[] values(String value, int count) {
		String list = value.trim();
		if (list.length() < 2 || list.charAt(0) != '[' || list.charAt(list.length() - 1) != ']') {
			return null;
		}
		List<String> parts = split(list.substring(1, list.length() - 1), ',');
		return count < 0 || parts.size() == count ? parts.toArray(new String[0]) : null;
	}

	/**
	 * Splits at each separator outside quotes; each part is trimmed, and a part that is one quoted
	 * string ('a' or "a") loses its quotes.
	 */
	private static List<String> split(String text, char separator) {
		List<String> parts = new ArrayList<String>();
		char quote = 0;
		int start = 0;
		for (int i = 0; i <= text.length(); i++) {
			char c = i < text.length() ? text.charAt(i) : separator;
			if (quote != 0) {
				quote = c == quote ? 0 : quote;
			} else if (c == '\'' || c == '"') {
				quote = c;
			} else if (c == separator) {
				String part = text.substring(start, i).trim();
				boolean quoted = part.length() > 1 && (part.charAt(0) == '\'' || part.charAt(0) == '"') && part.indexOf(part.charAt(0), 1) == part.length() - 1;
				parts.add(quoted ? part.substring(1, part.length() - 1) : part);
				start = i + 1;
			}
		}
		return parts;
	}
}
