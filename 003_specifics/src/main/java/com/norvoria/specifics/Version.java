package com.norvoria.specifics;

/** Name, description and version of this tool, and the oldest engine version it works with. */
public class Version {

	public static String MinimumAEVersion = "12.0";

	public static String getName() {
		return "Rename";
	}

	public static String getDescription() {
		return "Renames objects and folders to an exact name or by pattern";
	}

	public static String getVersion() {
		return "1.0.0";
	}
}
