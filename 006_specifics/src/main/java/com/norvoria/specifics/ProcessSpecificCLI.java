/*
 * Parses this tool's command line into the static option fields that GoRunCommand.main reads after
 * the call. It starts from the shared default options and registers the name, filter, display and
 * update options. It then parses args, copies each given value into its field, and sets IS_FILTERS
 * when any filter is present. Finally it checks the Y/N value and the mandatory name, prints help
 * and exits if asked, and returns false when any error was found.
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
 * 
 * This Class holds all the CLI options for this process
 * 
 * 
 */
public class ProcessSpecificCLI extends ProcessSpecCLI {

	// Generic Booleans
	static boolean ERROR_FREE = true;

	/**
	 * Returns true only when parsing succeeded and no check below cleared ERROR_FREE; a
	 * ParseException other than a missing argument is not caught and reaches the caller.
	 */
	public boolean processSpecificParameters(String[] args) throws ParseException {

		/*
		 * Load defaults and add Program specific ones
		 */
		Options options = LoadDefaultOptions();
		// NAME is the pattern handed to the server VARA search; the parser treats it as optional,
		// and its presence is checked by hand further down.
		options.addOption(L_NAME, true, HelpLabels.MANDATORY + HelpLabels.META_FILTER + "Name.\n");


		/* F_ - filters (optional) */
		options.addOption(L_F_NAME, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Name.");
		// Each F_ option takes a regex value matched against the whole field in main.
		options.addOption(L_F_TITLE, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "TITLE.\n");

		options.addOption(L_F_ARCHIVE1, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Archive key 1.");
		options.addOption(L_F_ARCHIVE2, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Archive Key 2.");

		// Detail Raw Output
		options.addOption(L_D_ATTRIBUTES, false, HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Show Content of Attributes Tab.");
		// Display switches take no value; their presence alone sets the matching D_ flag.
		options.addOption(L_D_HEADER, false, HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Show Content of Header Tab.");
		options.addOption(L_D_SPECIFIC, false, HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Show Content of Specific Tab.\n");

		// Main Function Updates. -U_
		options.addOption(L_U_VARA_SQL_CONNECTION, true, HelpLabels.OPTIONAL + HelpLabels.STD_UPDATE + "Update SQL Connection.");
		// Update values are stored as given; splitting them into pattern and replacement happens
		// later, in main, through consistencyUtils.getUpdatePattern.
		options.addOption(L_U_VARA_SQL_LOGIN, true, HelpLabels.OPTIONAL + HelpLabels.STD_UPDATE + "Update Login." );
		options.addOption(L_U_VARA_SQL_STATEMENT, true, HelpLabels.OPTIONAL + HelpLabels.STD_UPDATE + "Update SQL Statement");
		options.addOption(L_U_VARA_SQL_RESULT_FORM, true, HelpLabels.OPTIONAL + HelpLabels.STD_UPDATE + "Update Result Format");
		options.addOption(L_U_VARA_SQL_APPLY_LOGIN, true, HelpLabels.OPTIONAL + HelpLabels.BOOLEAN_UPDATE + "Apply Default User login");
		options.addOption(L_U_VARA_SQL_ADD_SEC_PARM, true, HelpLabels.OPTIONAL + HelpLabels.STD_UPDATE + "[SEC SQL ONLY] Add a Parameter.");
		options.addOption(L_U_VARA_SQL_DEL_SEC_PARM, true, HelpLabels.OPTIONAL + HelpLabels.STD_UPDATE + "[SEC SQL ONLY] Delete a Parameter.");

		CommandLine line;
		try {
			// A missing option value is reported, and the method returns false before any field is
			// set.
			line = parser.parse(options, args);
		} catch (MissingArgumentException m) {
			System.out.println(" -- Error: " + m.getMessage());
			return false;
		}

		/*
		 * Set the parameters Now
		 */
		if (line.hasOption(L_D_ATTRIBUTES)) {
			D_ATTRIBUTES = true;
		}
		if (line.hasOption(L_D_HEADER)) {
			D_HEADER = true;
		}
		if (line.hasOption(L_D_SPECIFIC)) {
			D_SPECIFIC = true;
		}

		if (line.hasOption(L_NAME)) {
			NAME = line.getOptionValue(L_NAME);
		}
		// Filters now.
		if (line.hasOption(L_F_NAME)) {
			// Any filter option also sets IS_FILTERS, which makes main open each hit and apply the
			// filters and the SQL-source check.
			F_NAME = line.getOptionValue(L_F_NAME);
			IS_FILTERS = true;
		}

		if (line.hasOption(L_F_TITLE)) {
			F_TITLE = line.getOptionValue(L_F_TITLE);
			IS_FILTERS = true;
		}

		if (line.hasOption(L_F_ARCHIVE1)) {
			F_ARCHIVE1 = line.getOptionValue(L_F_ARCHIVE1);
			IS_FILTERS = true;
		}
		if (line.hasOption(L_F_ARCHIVE2)) {
			F_ARCHIVE2 = line.getOptionValue(L_F_ARCHIVE2);
			IS_FILTERS = true;
		}
		if (line.hasOption(L_F_VARATYPE)) {
			F_VARATYPE = line.getOptionValue(L_F_VARATYPE);
			IS_FILTERS = true;
		}

		// Function Updated Stuff...
		if (line.hasOption(L_U_VARA_SQL_CONNECTION)) {
			U_VARA_SQL_CONNECTION= line.getOptionValue(L_U_VARA_SQL_CONNECTION);
		}
		if (line.hasOption(L_U_VARA_SQL_LOGIN)) {
			U_VARA_SQL_LOGIN= line.getOptionValue(L_U_VARA_SQL_LOGIN);
		}
		if (line.hasOption(L_U_VARA_SQL_STATEMENT)) {
			U_VARA_SQL_STATEMENT= line.getOptionValue(L_U_VARA_SQL_STATEMENT);
		}

		if (line.hasOption(L_U_VARA_SQL_RESULT_FORM)) {
			U_VARA_SQL_RESULT_FORM= line.getOptionValue(L_U_VARA_SQL_RESULT_FORM);
		}

		if (line.hasOption(L_U_VARA_SQL_APPLY_LOGIN)) {
			// Stored without a check here; the Y/N check further down decides whether the run may
			// go on.
			U_VARA_SQL_APPLY_LOGIN= line.getOptionValue(L_U_VARA_SQL_APPLY_LOGIN);
		}

		if (line.hasOption(L_U_VARA_SQL_ADD_SEC_PARM)) {
			U_VARA_SQL_ADD_SEC_PARM= line.getOptionValue(L_U_VARA_SQL_ADD_SEC_PARM);
		}

		if (line.hasOption(L_U_VARA_SQL_DEL_SEC_PARM)) {
			U_VARA_SQL_DEL_SEC_PARM= line.getOptionValue(L_U_VARA_SQL_DEL_SEC_PARM);
		}

		// Without commit, SIMULATE stays as it was and main saves nothing.
		if (line.hasOption("commit")) {
			SIMULATE = false;
			COMMIT = true;
		}

		/*
		 * Check Booleans are Accurate
		 */
		if (line.hasOption(L_U_VARA_SQL_APPLY_LOGIN)) {
			if (consistencyUtils.checkStringIsYorN(line.getOptionValue(L_U_VARA_SQL_APPLY_LOGIN)))
				U_VARA_SQL_APPLY_LOGIN = line.getOptionValue(L_U_VARA_SQL_APPLY_LOGIN);
			else {
				System.out.println(" -- Error: " + L_U_VARA_SQL_APPLY_LOGIN + " needs to be set to Y or N..");
				ERROR_FREE = false;
			}
		}


		/*
		 * Check mandatory parameters and show Help if required
		 */
		if (NAME.equals("")) {
			// Checked after all options are read, so every error is listed in one run rather than
			// stopping at the first.
			System.out.println(" -- Error: Missing Mandatory Parameter: -name. Use -h for help.");
			ERROR_FREE = false;
		}

		// Help comes after the error checks but before the ERROR_FREE return, so -h prints the
		// help and exits with RETURNCODEHELP even when -name is missing.
		if (line.hasOption("h")) {
			System.out.println("Program: " + Version.getName() + " - " + Version.getDescription());
			System.out.println("Version: " + Version.getVersion() + "\n");
			HelpFormatter formatter = new HelpFormatter();
			formatter.printHelp(300, "java -jar Command.jar", "\n++ Parameters Are: \n\n", options, "", true);
			System.out.println("\n === Notes: ===");
			System.exit(ProcessSpecificCLI.RETURNCODEHELP);
		}

		// Any error found above makes the caller exit with its parameter error code.
		if (!ERROR_FREE) {
			System.out.println("\n -- Error(s) encountered. Please fix them and rerun.");
			return false;
		}
		return true;
	}
}
