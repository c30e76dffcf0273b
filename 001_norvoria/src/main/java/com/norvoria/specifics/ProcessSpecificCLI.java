/*
 * Turns command-line arguments into the static filter, display and action settings inherited from
 * ProcessSpecCLI, for a tool that lists activity-window tasks and acts on them.
 * processSpecificParameters adds the tool's options to the defaults from LoadDefaultOptions and
 * parses them with the inherited parser. It then copies each present value into its field and
 * checks the values that need a set form. A failed check does not stop the method: it prints an
 * error and clears ERROR_FREE, and the flag is read only at the end. isDateRange holds the
 * date-range check used for both range filters.
 */
package com.norvoria.specifics;

import com.norvoria.std.HelpLabels;
import com.norvoria.std.ProcessSpecCLI;
import com.norvoria.std.consistencyUtils;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.MissingArgumentException;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

/**
 * Reads the filters and actions of the activity window into the static fields of ProcessSpecCLI.
 */
public class ProcessSpecificCLI extends ProcessSpecCLI {

	/**
	 * Static, so it is shared by every call in the JVM. It starts true, and this class only ever
	 * sets it to false, from any failed value check. It is read once, after the help branch, to
	 * choose the return value.
	 */
	static boolean ERROR_FREE = true;

	/**
	 * Returns false on a missing option argument or a value without its form (date range, prompt
	 * list, integer status), after printing each error. -h ends the JVM with RETURNCODEHELP.
	 */
	public boolean processSpecificParameters(String[] args) throws ParseException {

		// The commit and h switches read further down are not added in this method. They have to
		// be among these defaults for parse to accept them, since commons-cli refuses options that
		// are not in the set.
		Options options = LoadDefaultOptions();

		/* F_ - filters (optional) */
		options.addOption(L_F_NAME, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Name.");
		options.addOption(L_F_TYPE, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Object Type.");
		options.addOption(L_F_CLIENT, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Client.");
		options.addOption(L_F_HOST, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Host.");
		options.addOption(L_F_PLATFORM, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Platform.");
		options.addOption(L_F_QUEUE, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Queue.");
		options.addOption(L_F_RUNTIME, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Runtime.");
		options.addOption(L_F_STARTTYPE, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Start Type.");
		options.addOption(L_F_STATUS, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Status.");
		options.addOption(L_F_USERNAME, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "User Name.");
		options.addOption(L_F_LOGIN, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Login.");
		// Start and end time are plain regex filters matched against the YYYYMMDD-hhmm text, not
		// ranges. The two range options that follow are the only filters whose form is checked.
		options.addOption(L_F_STARTTIME, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Start Time (YYYYMMDD-hhmm).");
		options.addOption(L_F_ENDTIME, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "End Time (YYYYMMDD-hhmm).");
		options.addOption(L_F_RANGESTARTTIME, true, HelpLabels.OPTIONAL + HelpLabels.DATE_RANGE_FILTER + "Filter by Start Time Range.");
		options.addOption(L_F_RANGEENDTIME, true, HelpLabels.OPTIONAL + HelpLabels.DATE_RANGE_FILTER + "Filter by End Time Range.\n");

		// Detail Raw Output
		options.addOption(L_D_SHOW_PROMPTS, false, HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Show Prompt Sets.\n");

		// Actions. -U_
		options.addOption(L_U_SUBMIT_PROMPTS, true, HelpLabels.OPTIONAL + HelpLabels.PROMPT_UPDATE + "Submit Prompt Values.");
		// The true flag means each of these takes one value: free text for the comment, and an
		// integer for the status, checked with parseInt below.
		options.addOption(L_U_ADD_COMMENT, true, HelpLabels.OPTIONAL + HelpLabels.STD_UPDATE + "Add a Comment.");
		options.addOption(L_U_MOD_STATUS, true, HelpLabels.OPTIONAL + HelpLabels.INT_UPDATE + "Modify the Status.");
		// The false flag makes cancel, deactivate, nowait, restart and stop bare switches that
		// take no value. Only their presence is read, and each sets its field to true.
		options.addOption(L_U_CANCEL_TASK, false, HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Cancel.");
		options.addOption(L_U_DEACTIVATE_TASK, false, HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Deactivate.");
		options.addOption(L_U_NOWAIT_STATUS, false, HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Deactivate Without Waiting.");
		options.addOption(L_U_RESTART_TASK, false, HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Restart.");
		options.addOption(L_U_STOP_TASK, false, HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Stop.");

		CommandLine line;
		try {
			// Only a missing argument is caught here; it is printed and turned into false. Any
			// other ParseException, such as an option that is not in the set, goes to the caller
			// through the throws clause.
			line = parser.parse(options, args);
		} catch (MissingArgumentException m) {
			System.out.println(" -- Error: " + m.getMessage());
			return false;
		}

		/*
		 * Set the parameters Now
		 */
		if (line.hasOption(L_F_NAME)) { F_NAME = line.getOptionValue(L_F_NAME); }
		// Filter values are copied as given and are not compiled here. A bad regex such as *ABC
		// gets past this method; the tests expect that case to end later with a HINT and code 999.
		if (line.hasOption(L_F_TYPE)) { F_TYPE = line.getOptionValue(L_F_TYPE); }
		if (line.hasOption(L_F_CLIENT)) { F_CLIENT = line.getOptionValue(L_F_CLIENT); }
		if (line.hasOption(L_F_HOST)) { F_HOST = line.getOptionValue(L_F_HOST); }
		if (line.hasOption(L_F_PLATFORM)) { F_PLATFORM = line.getOptionValue(L_F_PLATFORM); }
		if (line.hasOption(L_F_QUEUE)) { F_QUEUE = line.getOptionValue(L_F_QUEUE); }
		if (line.hasOption(L_F_RUNTIME)) { F_RUNTIME = line.getOptionValue(L_F_RUNTIME); }
		if (line.hasOption(L_F_STARTTYPE)) { F_STARTTYPE = line.getOptionValue(L_F_STARTTYPE); }
		if (line.hasOption(L_F_STATUS)) { F_STATUS = line.getOptionValue(L_F_STATUS); }
		if (line.hasOption(L_F_USERNAME)) { F_USERNAME = line.getOptionValue(L_F_USERNAME); }
		if (line.hasOption(L_F_LOGIN)) { F_LOGIN = line.getOptionValue(L_F_LOGIN); }
		if (line.hasOption(L_F_STARTTIME)) { F_STARTTIME = line.getOptionValue(L_F_STARTTIME); }
		if (line.hasOption(L_F_ENDTIME)) { F_ENDTIME = line.getOptionValue(L_F_ENDTIME); }

		// A range value is stored only after isDateRange accepts it. A bad value leaves the field
		// as it was, prints the expected form taken from DATE_RANGE_FILTER, and clears ERROR_FREE,
		// while the remaining options are still read.
		if (line.hasOption(L_F_RANGESTARTTIME)) {
			if (isDateRange(line.getOptionValue(L_F_RANGESTARTTIME))) {
				F_RANGESTARTTIME = line.getOptionValue(L_F_RANGESTARTTIME);
			} else {
				System.out.println(" -- Error: " + L_F_RANGESTARTTIME + " needs to be" + HelpLabels.DATE_RANGE_FILTER);
				ERROR_FREE = false;
			}
		}
		if (line.hasOption(L_F_RANGEENDTIME)) {
			if (isDateRange(line.getOptionValue(L_F_RANGEENDTIME))) {
				F_RANGEENDTIME = line.getOptionValue(L_F_RANGEENDTIME);
			} else {
				System.out.println(" -- Error: " + L_F_RANGEENDTIME + " needs to be" + HelpLabels.DATE_RANGE_FILTER);
				ERROR_FREE = false;
			}
		}

		if (line.hasOption(L_D_SHOW_PROMPTS)) { D_SHOW_PROMPTS = true; }

		if (line.hasOption(L_U_SUBMIT_PROMPTS)) {
			// parsePrompts is called only for its null test, and its result is dropped; the raw
			// text is what gets stored. In the tests, SET1['&VAR1#':'x, y']|SET2['&MODE#':'DELTA']
			// passes and SET1[&VAR1#] is refused.
			if (consistencyUtils.parsePrompts(line.getOptionValue(L_U_SUBMIT_PROMPTS)) != null) {
				U_SUBMIT_PROMPTS = line.getOptionValue(L_U_SUBMIT_PROMPTS);
			} else {
				System.out.println(" -- Error: " + L_U_SUBMIT_PROMPTS + " needs to be" + HelpLabels.PROMPT_UPDATE);
				ERROR_FREE = false;
			}
		}
		if (line.hasOption(L_U_ADD_COMMENT)) { U_ADD_COMMENT = line.getOptionValue(L_U_ADD_COMMENT); }
		if (line.hasOption(L_U_MOD_STATUS)) {
			try {
				// For example, "1900" becomes 1900. "19a", an empty value, or a number beyond the
				// int range such as 3000000000 throws NumberFormatException, which is reported the
				// same way.
				U_MOD_STATUS = Integer.parseInt(line.getOptionValue(L_U_MOD_STATUS));
			} catch (NumberFormatException e) {
				System.out.println(" -- Error: " + L_U_MOD_STATUS + " needs to be an Integer Value (ex: 1900).");
				ERROR_FREE = false;
			}
		}
		if (line.hasOption(L_U_CANCEL_TASK)) { U_CANCEL_TASK = true; }
		if (line.hasOption(L_U_DEACTIVATE_TASK)) { U_DEACTIVATE_TASK = true; }
		if (line.hasOption(L_U_NOWAIT_STATUS)) { U_NOWAIT_STATUS = true; }
		if (line.hasOption(L_U_RESTART_TASK)) { U_RESTART_TASK = true; }
		if (line.hasOption(L_U_STOP_TASK)) { U_STOP_TASK = true; }

		// Only -commit makes the run real, by setting SIMULATE false and COMMIT true together.
		// Without it the tests find the task rows unchanged even though the output marks them.
		if (line.hasOption("commit")) {
			SIMULATE = false;
			COMMIT = true;
		}

		// Help is handled after every value has been read and checked, so errors for bad values
		// print before the help text. System.exit then ends the JVM with RETURNCODEHELP, whatever
		// ERROR_FREE holds, and the method never returns.
		if (line.hasOption("h")) {
			System.out.println("Program: " + Version.getName() + " - " + Version.getDescription());
			System.out.println("Version: " + Version.getVersion() + "\n");
			HelpFormatter formatter = new HelpFormatter();
			formatter.printHelp(300, "java -jar Command.jar", "\n++ Parameters Are: \n\n", options, "", true);
			System.out.println("\n === Examples: ===");
			System.out.println(" \t => java -jar command.jar -f_name \"JOBS.*\" -f_rangestarttime \"[20240101-0000,20240102-2359]\"");
			System.out.println(" \t => java -jar command.jar -f_status \"ENDED_NOT_OK\" -u_restart_task -commit\n");
			System.exit(RETURNCODEHELP);
		}

		if (!ERROR_FREE) {
			System.out.println("\n -- Error(s) encountered. Please fix them and rerun.");
			return false;
		}
		return true;
	}

	/** True for a list of two dates, each YYYYMMDD-hhmm. */
	private static boolean isDateRange(String value) {
		// The value counts as a range only when getUpdatePattern returns non-null and its first
		// two parts each match eight digits, a dash and four digits. With the parts 20240101-0000
		// and 20240102-2359 both matches hold. A first part of 20240101 has no -hhmm, so
		// [20240101,20240102-2359] is refused.
		String[] range = consistencyUtils.getUpdatePattern(value);
		return range != null && range[0].matches("\\d{8}-\\d{4}") && range[1].matches("\\d{8}-\\d{4}");
	}
}
