package com.norvoria.std;

/** Compares engine versions. */
public class VersionUtils {

	/**
	 * True when the server version is at least the minimum: dotted numbers compared part by part,
	 * a missing part counting as 0 and the text after a part's leading digits ignored.
	 */
	public static boolean isCompatible(String server, String minimum) {
		String[] s = server.split("\\.");
		String[] m = minimum.split("\\.");
		for (int i = 0; i < Math.max(s.length, m.length); i++) {
			int diff = part(s, i) - part(m, i);
			if (diff != 0) {
				return diff > 0;
			}
		}
		return true;
	}

	private static int part(String[] parts, int i) {
		String digits = i < parts.length ? parts[i].trim().replaceAll("\\D.*", "") : "";
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}
}
