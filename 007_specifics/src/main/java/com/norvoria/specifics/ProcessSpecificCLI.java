/*
 * Turns command-line arguments into the static settings inherited from ProcessSpecCLI, for a tool
 * that searches LOGIN objects and changes their entries, title, archive keys or version.
 * processSpecificParameters registers options beside the defaults, parses them, and copies
 * switches and filters. Each list-valued option goes through checkParts together with the parts a
 * consistencyUtils splitter returned for it. checkParts and the integer check record failures in
 * ERROR_FREE instead of returning early, so every bad value is printed in one run. Help and the
 * mandatory -name check come last.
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
 * Reads the options of the LOGIN command into the static fields of ProcessSpecCLI.
 */
public class ProcessSpecificCLI extends ProcessSpecCLI {

	/**
	 * Static and shared with checkParts. It starts true, and only failed checks set it, always to
	 * false. The final return reads it.
	 */
	static boolean ERROR_FREE = true;

	/**
	 * Returns false on a missing option argument, a list value without its number of parts, a
	 * version that is not an integer or a missing -name, after printing each error. -h ends the
	 * JVM with RETURNCODEHELP.
	 */
	public boolean processSpecificParameters(String[] args) throws ParseException {

		Options options = LoadDefaultOptions();
		// Mandatory: it must end up non-empty, which is checked after help. The F_ options narrow
		// what it finds.
		options.addOption(L_NAME, true, HelpLabels.MANDATORY + HelpLabels.META_FILTER + "Name.\n");

		/* F_ - filters (optional) */
		options.addOption(L_F_NAME, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Name.");
		options.addOption(L_F_TITLE, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "TITLE.");
		options.addOption(L_F_ARCHIVE1, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Archive key 1.");
		options.addOption(L_F_ARCHIVE2, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Archive Key 2.");
		// Login-contains uses the same short entry form as a delete, hence the LOGIN_DEL label. It
		// also counts as a filter for IS_FILTERS.
		options.addOption(L_F_LOGINCONTAINS, true, HelpLabels.OPTIONAL + HelpLabels.LOGIN_DEL + "Filter by Login Objects Containing a Matching Entry.\n");

		// Detail Raw Output
		options.addOption(L_D_LOGINS, false, HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Show Login Entries.\n");

		// Main Function Updates. -U_
		options.addOption(L_U_ADD_LOGIN, true, HelpLabels.OPTIONAL + HelpLabels.LOGIN_ADD + "Add a Login Entry.");
		options.addOption(L_U_DEL_LOGIN, true, HelpLabels.OPTIONAL + HelpLabels.LOGIN_DEL + "Delete Matching Login Entries.");
		// The help text pairs source with target, but each is checked on its own below, and
		// nothing requires the other one to be present.
		options.addOption(L_U_UPD_LOGIN_SRC, true, HelpLabels.OPTIONAL + HelpLabels.LOGIN_UPDSRC + "Login Entries to Update (with " + L_U_UPD_LOGIN_TRG + ").");
		options.addOption(L_U_UPD_LOGIN_TRG, true, HelpLabels.OPTIONAL + HelpLabels.LOGIN_UPDTRG + "New Values of the Login Entries (with " + L_U_UPD_LOGIN_SRC + ").");
		options.addOption(L_U_RESTORE_PREVIOUS, false, HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Restore the Previous Version.");
		options.addOption(L_U_RESTORE_VERSION, true, HelpLabels.OPTIONAL + HelpLabels.INT_UPDATE + "Restore a Given Version.");
		options.addOption(L_U_TITLE, true, HelpLabels.OPTIONAL + HelpLabels.PATTERN_UPDATE + "Update Title.");
		options.addOption(L_U_ARCH1, true, HelpLabels.OPTIONAL + HelpLabels.PATTERN_UPDATE + "Update Archive Key 1.");
		options.addOption(L_U_ARCH2, true, HelpLabels.OPTIONAL + HelpLabels.PATTERN_UPDATE + "Update Archive Key 2.");

		CommandLine line;
		try {
			// Only a missing argument is caught and turned into false. Other ParseExceptions, such
			// as an unknown option, reach the caller.
			line = parser.parse(options, args);
		} catch (MissingArgumentException m) {
			System.out.println(" -- Error: " + m.getMessage());
			return false;
		}

		if (line.hasOption(L_NAME)) { NAME = line.getOptionValue(L_NAME); }
		// Each F_ option also sets IS_FILTERS, marking that at least one extra filter was given.
		if (line.hasOption(L_F_NAME)) { F_NAME = line.getOptionValue(L_F_NAME); IS_FILTERS = true; }
		if (line.hasOption(L_F_TITLE)) { F_TITLE = line.getOptionValue(L_F_TITLE); IS_FILTERS = true; }
		if (line.hasOption(L_F_ARCHIVE1)) { F_ARCHIVE1 = line.getOptionValue(L_F_ARCHIVE1); IS_FILTERS = true; }
		if (line.hasOption(L_F_ARCHIVE2)) { F_ARCHIVE2 = line.getOptionValue(L_F_ARCHIVE2); IS_FILTERS = true; }
		if (line.hasOption(L_D_LOGINS)) { D_LOGINS = true; }
		if (line.hasOption(L_U_RESTORE_PREVIOUS)) { U_RESTORE_PREVIOUS = true; }

		if (line.hasOption(L_U_RESTORE_VERSION)) {
			try {
				// "2" becomes 2. "v2", an empty value or a number beyond the int range throws
				// NumberFormatException and is reported.
				U_RESTORE_VERSION = Integer.parseInt(line.getOptionValue(L_U_RESTORE_VERSION));
			} catch (NumberFormatException e) {
				System.out.println(" -- Error: " + L_U_RESTORE_VERSION + " needs to be" + HelpLabels.INT_UPDATE);
				ERROR_FREE = false;
			}
		}

		// Each list value needs its number of parts: 3 for a pattern of entries, 4 for a new entry.
		if (line.hasOption(L_F_LOGINCONTAINS)) {
			// IS_FILTERS is set even when the check fails, and the field then holds "" rather than
			// the bad value.
			F_LOGINCONTAINS = checkParts(line.getOptionValue(L_F_LOGINCONTAINS), consistencyUtils.getShortLoginPattern(line.getOptionValue(L_F_LOGINCONTAINS)), L_F_LOGINCONTAINS, HelpLabels.LOGIN_DEL);
			IS_FILTERS = true;
		}
		if (line.hasOption(L_U_ADD_LOGIN)) {
			// New entries and update targets use the long pattern, while search, delete and update
			// sources use the short one. Each result goes into checkParts.
			U_ADD_LOGIN = checkParts(line.getOptionValue(L_U_ADD_LOGIN), consistencyUtils.getLongLoginPattern(line.getOptionValue(L_U_ADD_LOGIN)), L_U_ADD_LOGIN, HelpLabels.LOGIN_ADD);
		}
		if (line.hasOption(L_U_DEL_LOGIN)) {
			U_DEL_LOGIN = checkParts(line.getOptionValue(L_U_DEL_LOGIN), consistencyUtils.getShortLoginPattern(line.getOptionValue(L_U_DEL_LOGIN)), L_U_DEL_LOGIN, HelpLabels.LOGIN_DEL);
		}
		if (line.hasOption(L_U_UPD_LOGIN_SRC)) {
			U_UPD_LOGIN_SRC = checkParts(line.getOptionValue(L_U_UPD_LOGIN_SRC), consistencyUtils.getShortLoginPattern(line.getOptionValue(L_U_UPD_LOGIN_SRC)), L_U_UPD_LOGIN_SRC, HelpLabels.LOGIN_UPDSRC);
		}
		if (line.hasOption(L_U_UPD_LOGIN_TRG)) {
			U_UPD_LOGIN_TRG = checkParts(line.getOptionValue(L_U_UPD_LOGIN_TRG), consistencyUtils.getLongLoginPattern(line.getOptionValue(L_U_UPD_LOGIN_TRG)), L_U_UPD_LOGIN_TRG, HelpLabels.LOGIN_UPDTRG);
		}
		// Title and archive updates use getUpdatePattern, the same two-part old/new form that the
		// other tools take, such as ['PROD','TEST'].
		if (line.hasOption(L_U_TITLE)) {
			U_TITLE = checkParts(line.getOptionValue(L_U_TITLE), consistencyUtils.getUpdatePattern(line.getOptionValue(L_U_TITLE)), L_U_TITLE, HelpLabels.PATTERN_UPDATE);
		}
		if (line.hasOption(L_U_ARCH1)) {
			U_ARCH1 = checkParts(line.getOptionValue(L_U_ARCH1), consistencyUtils.getUpdatePattern(line.getOptionValue(L_U_ARCH1)), L_U_ARCH1, HelpLabels.PATTERN_UPDATE);
		}
		if (line.hasOption(L_U_ARCH2)) {
			U_ARCH2 = checkParts(line.getOptionValue(L_U_ARCH2), consistencyUtils.getUpdatePattern(line.getOptionValue(L_U_ARCH2)), L_U_ARCH2, HelpLabels.PATTERN_UPDATE);
		}

		// Only -commit turns off SIMULATE and turns on COMMIT.
		if (line.hasOption("commit")) {
			SIMULATE = false;
			COMMIT = true;
		}

		// Help comes after all value checks, so their errors print first, and before the -name
		// check, so -h alone still shows help. System.exit ends the JVM.
		if (line.hasOption("h")) {
			System.out.println("Program: " + Version.getName() + " - " + Version.getDescription());
			System.out.println("Version: " + Version.getVersion() + "\n");
			HelpFormatter formatter = new HelpFormatter();
			formatter.printHelp(300, "java -jar Command.jar", "\n++ Parameters Are: \n\n", options, "", true);
			System.exit(RETURNCODEHELP);
		}

		// NAME keeps its prior value when -name is absent. The run is reported when that value is
		// the empty string.
		if (NAME.equals("")) {
			System.out.println(" -- Error: Missing Mandatory Parameter: -name. Use -h for help.");
			ERROR_FREE = false;
		}

		// Every failed check above leads here: one closing message and false.
		if (!ERROR_FREE) {
			System.out.println("\n -- Error(s) encountered. Please fix them and rerun.");
			return false;
		}
		return true;
	}

	/** The value when its parts were found, else "" after printing the error. */
	private static String checkParts(String value, String[] parts, String option, String label) {
		// Only the null test matters: any non-null array counts as success, so the required number
		// of parts is whatever the splitter enforces. On failure the field receives "" and
		// ERROR_FREE is cleared.
		if (parts != null) {
			return value;
		}
		System.out.println(" -- Error in Value for " + option + ". Expected:" + label);
		ERROR_FREE = false;
		return "";
	}
}
