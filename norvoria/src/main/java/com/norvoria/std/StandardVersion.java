package com.norvoria.std;

/** Name, description and version of the tools that have no Version of their own. */
public class StandardVersion {

	public static String getName() {
		return "Norvoria AE Tool";
	}

	public static String getDescription() {
		return "Command-line tool for the Automation Engine";
	}

	public static String getVersion() {
		return "1.0.0";
	}

	public String getMinAEVersion() {
		return "12.0";
	}
}
