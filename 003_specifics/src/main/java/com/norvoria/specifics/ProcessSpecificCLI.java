/*
 * Parses the tool-specific command-line options on top of the defaults from LoadDefaultOptions. It
 * stores their values in static fields inherited from ProcessSpecCLI, which GoRunCommand reads
 * after this call. A false return makes the caller exit with the parameter error code. That
 * happens on a missing option value, on help, on a missing name, on a missing or conflicting
 * rename option, and on malformed rename values.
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

public class ProcessSpecificCLI extends ProcessSpecCLI {
	/**
	 * Static, and in this code only ever set to false. It lets every malformed rename value be
	 * reported before the method gives up.
	 */
	static boolean ERROR_FREE = true;
	/**
	 * Set when a pattern rename is requested; GoRunCommand uses it to choose the
	 * substring-replacement branch over the single-object rename.
	 */
	public static boolean OBJECT_SOURCE_IS_REGEX = false;

	public boolean processSpecificParameters(String[] args) throws ParseException {

		Options options = LoadDefaultOptions();

		options.addOption(L_NAME, true, HelpLabels.MANDATORY + HelpLabels.META_FILTER + "Name.\n");
		options.addOption(L_F_NAME, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Name.");
		options.addOption(L_F_TITLE, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "TITLE.");
		options.addOption(L_F_TYPE, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Object Type.\n");

		options.addOption(L_F_FOLDER, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Folder Name.\n");
		options.addOption(L_O_REG_NAME, true, HelpLabels.OPTIONAL + HelpLabels.NAME_UPDATE + "Rename Using Exact Target Name. Ex: [\"JOBS.ABC.WIN.1\",\"JOBS.DEF.WIN.1\"]");
		options.addOption(L_O_PAT_NAME, true, HelpLabels.OPTIONAL + HelpLabels.PATTERN_UPDATE + "Rename Using Patterns. Ex: [\"ABC\",\"DEF\"]\n");

		CommandLine line;
		try {
			// Only a missing option value is caught here; other ParseExceptions propagate to main.
			line = parser.parse(options, args);
		} catch (MissingArgumentException m) {
			System.out.println(" -- Error: " + m.getMessage());
			return false;
		}


		if (line.hasOption(L_NAME)) {
			NAME = line.getOptionValue(L_NAME);	
		}

		if (line.hasOption(L_F_NAME)) {
			F_NAME = line.getOptionValue(L_F_NAME);	
			// IS_FILTERS is raised by any of the four regex filter options.
			IS_FILTERS = true;

		}

		if (line.hasOption(L_F_TITLE)) {
			F_TITLE = line.getOptionValue(L_F_TITLE);
			IS_FILTERS = true;	

		}

		if (line.hasOption(L_F_TYPE)) {
			F_TYPE = line.getOptionValue(L_F_TYPE);
			IS_FILTERS = true;	

		}

		if (line.hasOption(L_F_FOLDER)) {
			F_FOLDER = line.getOptionValue(L_F_FOLDER);	
			IS_FILTERS = true;	

		}

		boolean FoundPatternOrName = false;

		// The following block is to do some check on the input parameters.
		if (line.hasOption(L_O_REG_NAME)) {

			// A value is stored only if checkValueStructure accepts it. A rejected value does not
			// stop parsing; it only clears ERROR_FREE.
			if (consistencyUtils.checkValueStructure(line.getOptionValue(L_O_REG_NAME) ) == true) {

				FoundPatternOrName = true;
				O_REG_NAME = line.getOptionValue(L_O_REG_NAME);	

			} else {

				System.out.println(" -- Error in Value for " + L_O_REG_NAME + ". Expected: " + HelpLabels.REGEX_FILTER);
				ERROR_FREE = false;
			}	
		}

		if (line.hasOption(L_O_PAT_NAME)) {

			if (consistencyUtils.checkValueStructure(line.getOptionValue(L_O_PAT_NAME) ) == true) {

				FoundPatternOrName = true;
				O_PAT_NAME = line.getOptionValue(L_O_PAT_NAME);	

			} else {

				System.out.println(" -- Error in Value for " + L_O_PAT_NAME + ". Expected: " + HelpLabels.REGEX_FILTER);
				ERROR_FREE = false;
			}	

		}



		// Help returns false even when every other option is valid, so main exits with the
		// parameter error code after printing it.
		if (line.hasOption("h")) {

			System.out.println("Program: " + Version.getName() + " - " + Version.getDescription());
			System.out.println("Version: " + Version.getVersion() + "\n");

			HelpFormatter formatter = new HelpFormatter();
			formatter.printHelp(300, "java -jar Command.jar", "\n++ Parameters Are: \n\n", options, "", true);

			return false;

		}


		if (NAME == null || NAME.equals("")) {

			System.out.println(" -- Error! No Name specified. You need to specify a name or name pattern (" + L_NAME + " Option). (see -h for more information)");
			return false;

		} else {



			boolean isPattern = false;
			boolean isName = false;

			// At least one of the two rename options must have been given with a well-formed
			// value.
			if (FoundPatternOrName == false) {

				System.out.println(" -- Error! no Pattern or Name specified. You need to specify one of the two (" + L_O_REG_NAME + " Option or " + L_O_PAT_NAME + " Option). (see -h for more information)");
				return false;
			}


			// Exclusive.
			if (O_PAT_NAME.equals("") == false) {	OBJECT_SOURCE_IS_REGEX = true;FoundPatternOrName = true; isPattern = true; }
			if (O_REG_NAME.equals("") == false) {	FoundPatternOrName = true; isName = true;  }	

			// Giving both rename options is rejected, even when each value is well formed on its
			// own.
			if (isPattern && isName == true) {

				System.out.println("  -- Error! " + L_O_REG_NAME + " Option and " + L_O_PAT_NAME + " Option CANNOT be used together: please pick one only." );
				return false;

			}

			// Without the commit option, COMMIT and SIMULATE keep the values they already hold.
			if (line.hasOption("commit") == true) { COMMIT = true;	SIMULATE = false; }

			// Value errors were already printed as they were found; this prints a closing message
			// after the name and rename-option checks have passed.
			if (ERROR_FREE == false) {
				System.out.println("\n -- Error(s) encountered. Please fix them and rerun.");
				return false;
			}


		}	

		return true;
	}


}
