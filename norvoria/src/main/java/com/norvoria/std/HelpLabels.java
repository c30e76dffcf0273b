/*
 * Holds the text fragments for command-line help: OPTIONAL and MANDATORY tags, input-format hints
 * for filter and update parameters, and whole messages for help and simulation mode. Most hints
 * start with a space and end with " - " or "Filter by ", so they only read as sentences once a
 * description is appended after them. The fields are public, static and not final, so nothing
 * stops code from reassigning them at runtime. getSpecificPattern builds the same kind of hint for
 * any pair of names supplied at call time.
 */
package com.norvoria.std;

/**
 * Description: Stores the help labels.
 * 
 *
 */
public class HelpLabels {

	/**
	 * Tags that mark whether a parameter must be given, placed before a parameter's hint.
	 */
	public static String OPTIONAL = "[OPTIONAL]";
	public static String MANDATORY = "[MANDATORY]";
	/**
	 * Filter hints end with "Filter by ", so the appended text should name the field being
	 * filtered, for example "Y or N - Filter by Active".
	 */
	public static String BOOLEAN_FILTER = " (\"Y\" or \"N\") - Filter by ";
	public static String NOVALUE_FILTER = " - ";
	/**
	 * Static initializers run in textual order, so OPTIONAL already holds its value here; moving
	 * this line above OPTIONAL would bake "null" into the text. COMMIT keeps this value even if
	 * OPTIONAL is reassigned later.
	 */
	public static String COMMIT = OPTIONAL + " - Commit (Only Simulations run by default)\n";
	public static String REGEX_FILTER = " (RegEx supported) - Filter by ";
	public static String META_FILTER = " (\"*\" and \"?\" supported) - Filter by ";
	public static String STD_FILTER = " (Text Value) - Filter by ";
	public static String INT_FILTER = " (Integer Value) - Filter by ";
	/**
	 * Unlike the other filter hints, this one ends with " - " and not "Filter by ", and shows a
	 * start and end timestamp pair as the expected input.
	 */
	public static String DATE_RANGE_FILTER = " (\"[YYYYMMDD-hhmm,YYYYMMDD-hhmm]\") - ";
	public static String REGEX_UPDATE = " (RegEx supported) - ";
	public static String PATTERN_UPDATE = " (\"['Old Pattern','New Pattern']\") - ";
	public static String NAME_UPDATE = " (\"[Old Name,New Name]\") - ";
	public static String STARTTIME_UPDATE = " (\"[Task Name (Regex Supported),Time(HHMM)]\") - ";
	public static String STATUS_UPDATE = " (\"[Task Name (Regex Supported),active | inactive]\") - ";
	public static String CALE_COND_UPDATE = " (\"[Task Name (Regex Supported),NONE | ONE | ALL | EXT]\") - ";
	public static String CALE_COND_DEL = " (\"[Task Name (Regex Supported),Calendar Name (Regex Supported),Keyword Name (Regex Supported)]\") - ";
	public static String CALE_COND_ADD = " (\"[Task Name (Regex Supported),Calendar Name,Keyword Name]\") - ";
	public static String CALE_COND_CLEAR = " (\"[Task Name (Regex Supported)]\") - ";
	public static String WF_ADD_TASK_AT_POS = " (\"[Task Name,X position, Y position]\") - ";
	/**
	 * The n and m suffixes number the task and predecessor, as the hint's own text explains.
	 */
	public static String WF_ADD_DEPENDENCY = " (\"[Task Name(n),Predecessor Name(m), Expected Status (ex: ANY_OK)]\"), with n,m the task numbers (optional) - ";
	public static String PROMPT_UPDATE = " (\"PromptSetName1['&VAR1#':'Value 1','&VAR2#':'dsfsdf']|PromptSetName2['&VAR1#':'Value 1']\") - ";
	public static String META_UPDATE = " (\"*\" and \"?\" supported) - ";
	public static String STD_UPDATE = " (Text Value) - ";
	public static String INT_UPDATE = " (Integer Value) - ";
	public static String NO_UPDATE = " - ";
	public static String PRIV_UPDATE = "(\"privilege name\" or \"*\") - ";
	public static String BOOLEAN_UPDATE = " (\"Y\" or \"N\") - ";
	public static String FILE_UPDATE = " JSON File Path - ";
	public static String CLIENT_UPDATE = " (\"[Login/Dept/Password]\") -";
	public static String HSTA_UPDATE = " ([Agent Name Pattern,Agent Type Pattern]) -";
	public static String CLIENT_SETTING_UPDATE = " (\"['Setting Name','Setting Value']\") -";
	public static String CLIENT_ADMIN_ADD = " (\"['username','password']\") -";
	public static String AUTH_UPDATE = " (\"[Grp|*|*|*|*|*|*|*|*|true/false,true/false,true/false,true/false,true/false,true/false,true/false,true/false,true/false]\" - ";
	public static String VARA_STATIC_ADD = " (\"['Key','Value 1','Value 2','Value 3','Value 4','Value 5']\" (No Regex)) - ";
	public static String VARA_STATIC_DEL = " (\"['Key','Value 1','Value 2','Value 3','Value 4','Value 5']\" (Regex Supported)) - ";
	public static String VARA_STATIC_UPD_SRC = " (\"['Key','Value 1','Value 2','Value 3','Value 4','Value 5']\" (Regex Supported, Leave Empty if No Update)) - ";
	public static String VARA_STATIC_UPD_TRG = " (\"['Key','Value 1','Value 2','Value 3','Value 4','Value 5']\" (No Regex)) - ";
	public static String CALL_EMAIL_ADD = " (\"['Email','Calendar Name','Calendar keyword']\" or \"['Email']\" (No Regex)) - ";
	public static String CALL_OPERATOR_ADD = " (\"['Operator Name','Calendar Name','Calendar keyword']\" or \"['Operator Name']\" (No Regex)) - ";
	public static String LOGIN_ADD =" (\"['Hostname','Host Type','Login','Password']\" (No Regex)) - ";
	public static String LOGIN_UPDSRC = " (\"['Hostname','Host Type','Login']\" (Regex Supported)) - ";
	public static String LOGIN_UPDTRG = " (\"['Hostname','Host Type','Login','Password']\" (No Regex)) - ";
	public static String LOGIN_DEL = " (\"['Hostname','Host Type','Login']\" (Regex Supported)) - ";
	public static String VARIABLE_UPDATE = " (\"['Variable Name','Variable Value']\") - ";
	
	/**
	 * Example: argName "Key" and argLabel "Value" give the result ` (["Key","Value"]) - `. A null
	 * argument is written as the text "null" by string concatenation.
	 */
	public static String getSpecificPattern(String argName, String argLabel) {
		return " ([\"" + argName + "\",\"" + argLabel + "\"]) - ";
	}
	public static String DISPLAY_HELP = "display help & Available Parameters.\n";
	/**
	 * If this is used as a format string, each %% prints a single %. If it is printed directly,
	 * the doubled signs stay as written.
	 */
	public static String DISPLAY_SIMULATION = "%% => Simulation Mode - Nothing will be updated. [ Hint: Run commit option to update objects (-commit) ] <= %% \n";
}
