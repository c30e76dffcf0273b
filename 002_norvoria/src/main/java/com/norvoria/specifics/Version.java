package com.norvoria.specifics;

/** Name, description and version of this tool, and the oldest engine version it works with. */
public class Version {

    public static String MinimumAEVersion = "12.0";

    public static String getName() {
        return "VARA";
    }

    public static String getDescription() {
        return "Shows VARA objects, changes their header and restores their versions";
    }

    public static String getVersion() {
        return "1.0.0";
    }
}
