package com.norvoria.specifics;

/** Name, description and version of this tool, and the oldest engine version it works with. */
public class Version {

	public static String MinimumAEVersion = "12.0";

	public static String getName() {
		return "LOGIN";
	}

	public static String getDescription() {
		return "Shows and changes the entries, header and versions of LOGIN objects";
	}

	public static String getVersion() {
		return "1.0.0";
	}
}
