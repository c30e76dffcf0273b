/*
 * Holds the shared text pieces that make up help descriptions for command-line options. Each piece
 * shows the accepted value format of an option, such as a regex, wildcards, a quoted value list or
 * Y/N, and ends in a dash so the option's own description can follow. All fields are public static
 * and not final, so they can be reassigned at runtime.
 */
package com.norvoria.std;

public class HelpLabels
{
    public static String OPTIONAL       = "[OPTIONAL]";
    public static String MANDATORY       = "[MANDATORY]";
    public static String BOOLEAN_FILTER = " ('Y' or 'N') - Filter by ";
    /**
     * Class fields are set in the order they are declared, so OPTIONAL is set before this line
     * uses it.
     */
    public static String COMMIT          = OPTIONAL + " - Commit (Only Simulations run by default)\n";
    public static String REGEX_FILTER   = " (RegEx supported) - Filter by ";
    public static String META_FILTER    = " ('*' and '?' supported) - Filter by ";
    public static String STD_FILTER     = " (Text Value) - Filter by ";
    public static String INT_FILTER     = " (Integer Value) - Filter by ";
    public static String REGEX_UPDATE   = " (RegEx supported) - ";
    public static String PATTERN_UPDATE = " ([\"Old Pattern\",\"New Pattern\"]) - ";
    public static String NAME_UPDATE = " ([\"Old Name\",\"New Name\"]) - ";
    public static String META_UPDATE = " ('*' and '?' supported) - ";
    public static String STD_UPDATE = " (Text Value) - ";
    public static String INT_UPDATE = " (Integer Value) - ";
    public static String NO_UPDATE     = " - ";
    public static String BOOLEAN_UPDATE = " ('Y' or 'N') - ";
    /**
     * The nine true/false flags follow a group and eight wildcard fields.
     */
    public static String AUTH_UPDATE    = " ([Grp|*|*|*|*|*|*|*|*|true/false,true/false,true/false,true/false,true/false,true/false,true/false,true/false,true/false] - ";
    public static String VARA_STATIC_ADD = " ([\"Key\",\"Value 1\",\"Value 2\",\"Value 3\",\"Value 4\",\"Value 5\"] (No Regex)) - ";
    /**
     * Deleting entries takes regex values, unlike the literal values of VARA_STATIC_ADD above.
     */
    public static String VARA_STATIC_DEL = " ([\"Key\",\"Value 1\",\"Value 2\",\"Value 3\",\"Value 4\",\"Value 5\"] (Regex Supported)) - ";
    /**
     * Leaving a value empty marks that column as not updated.
     */
    public static String VARA_STATIC_UPD_SRC = " ([\"Key\",\"Value 1\",\"Value 2\",\"Value 3\",\"Value 4\",\"Value 5\"] (Regex Supported, Leave Empty if No Update)) - ";
    public static String VARA_STATIC_UPD_TRG = " ([\"Key\",\"Value 1\",\"Value 2\",\"Value 3\",\"Value 4\",\"Value 5\"] (No Regex)) - ";

    public static String LOGIN_ADD = " ([\"Hostname\",\"Host Type\",\"Login\",\"Password\"] (No Regex)) - ";
    /**
     * The source pattern for a login update leaves out the password, but the target pattern
     * includes one.
     */
    public static String LOGIN_UPDSRC = " ([\"Hostname\",\"Host Type\",\"Login\"] (Regex Supported)) - ";
    public static String LOGIN_UPDTRG = " ([\"Hostname\",\"Host Type\",\"Login\",\"Password\"] (No Regex)) - ";
    public static String LOGIN_DEL   = " ([\"Hostname\",\"Host Type\",\"Login\"] (Regex Supported)) - ";
    public static String VARIABLE_UPDATE = " ([\"Variable Name\",\"Variable Value\"]) - ";
    /**
     * Builds the same form as PATTERN_UPDATE with custom labels. A char added to a String joins as
     * a single character, so ("Key","Value") gives ` (["Key","Value"]) - `.
     */
    public static String getSpecificPattern(String Source, String Pattern) { return " (["+'"'+Source+'"'+","+'"'+Pattern+'"'+"]) - "; }

    public static String DISPLAY_HELP       = "display help & Available Parameters.\n";
    /**
     * GoRunCommand prints this line after the version check whenever SIMULATE is set.
     */
    public static String DISPLAY_SIMULATION  = "%% => Simulation Mode - Nothing will be updated. [ Hint: Run commit option to update objects (-commit) ] <= %% \n";
}
