package com.norvoria.specifics;

/** Name, description and version of this tool, and the oldest engine version it works with. */
public class Version {

	public static String MinimumAEVersion = "12.0";

	public static String getName() {
		return "Activity Window";
	}

	public static String getDescription() {
		return "Lists the tasks of the activity window and acts on them";
	}

	public static String getVersion() {
		return "1.0.0";
	}
}
