/*
 * Turns command-line arguments into the static settings inherited from ProcessSpecCLI, for a tool
 * that shows VARA objects, changes their title and archive keys, and restores versions.
 * processSpecificParameters registers its options beside the defaults, parses them, and copies the
 * values into fields. It checks the integer version and the three pattern updates. Each failed
 * check prints an error and clears ERROR_FREE, so all errors of one call are reported together.
 * -name is the only mandatory option, and it is checked after help.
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

/** Reads the options of this command into the static fields of ProcessSpecCLI. */
public class ProcessSpecificCLI extends ProcessSpecCLI
{
    /**
     * Static and shared by every call. It starts true and is only ever set to false here; the
     * final return reads it.
     */
    static boolean ERROR_FREE = true;

    /**
     * Returns false on a missing option argument, a pattern value that is not a list of two, a
     * version that is not an integer or a missing -name. -h ends the JVM with RETURNCODEHELP.
     */
    public boolean processSpecificParameters(String[] args) throws ParseException
    {
        Options options = LoadDefaultOptions();
        // -name takes a search value such as VARA.* and must end up non-empty, which is checked
        // near the end. The F_ options that follow narrow what it finds.
        options.addOption(L_NAME, true, HelpLabels.MANDATORY + HelpLabels.META_FILTER + "Name.\n");

        options.addOption(L_F_NAME, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Name.");
        options.addOption(L_F_TITLE, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "TITLE.");
        options.addOption(L_F_ARCHIVE1, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Archive key 1.");
        options.addOption(L_F_ARCHIVE2, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Archive Key 2.");
        options.addOption(L_F_VARATYPE, true, HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "VARA Type (STATIC, SQL, SQL_SEC).\n");

        options.addOption(L_D_ATTRIBUTES, false, HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Show Content of Attributes Tab.");
        options.addOption(L_D_HEADER, false, HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Show Content of Header Tab.\n");

        options.addOption(L_U_RESTORE_PREVIOUS, false, HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Restore the Previous Version.");
        options.addOption(L_U_RESTORE_VERSION, true, HelpLabels.OPTIONAL + HelpLabels.INT_UPDATE + "Restore a Given Version.");
        options.addOption(L_U_TITLE, true, HelpLabels.OPTIONAL + HelpLabels.PATTERN_UPDATE + "Update Title.");
        options.addOption(L_U_ARCH1, true, HelpLabels.OPTIONAL + HelpLabels.PATTERN_UPDATE + "Update Archive Key 1.");
        options.addOption(L_U_ARCH2, true, HelpLabels.OPTIONAL + HelpLabels.PATTERN_UPDATE + "Update Archive Key 2.");

        CommandLine line;
        try
        {
            // Only MissingArgumentException is caught. Other ParseExceptions, such as an unknown
            // option, reach the caller through the throws clause.
            line = parser.parse(options, args);
        }
        catch (MissingArgumentException m)
        {
            System.out.println(" -- Error: " + m.getMessage());
            return false;
        }

        if (line.hasOption(L_NAME)) { NAME = line.getOptionValue(L_NAME); }
        // Each F_ option also sets IS_FILTERS, so the settings record that at least one extra
        // filter was given. The D_ and U_ options leave it alone.
        if (line.hasOption(L_F_NAME)) { F_NAME = line.getOptionValue(L_F_NAME); IS_FILTERS = true; }
        if (line.hasOption(L_F_TITLE)) { F_TITLE = line.getOptionValue(L_F_TITLE); IS_FILTERS = true; }
        if (line.hasOption(L_F_ARCHIVE1)) { F_ARCHIVE1 = line.getOptionValue(L_F_ARCHIVE1); IS_FILTERS = true; }
        if (line.hasOption(L_F_ARCHIVE2)) { F_ARCHIVE2 = line.getOptionValue(L_F_ARCHIVE2); IS_FILTERS = true; }
        if (line.hasOption(L_F_VARATYPE)) { F_VARATYPE = line.getOptionValue(L_F_VARATYPE); IS_FILTERS = true; }
        if (line.hasOption(L_D_ATTRIBUTES)) { D_ATTRIBUTES = true; }
        if (line.hasOption(L_D_HEADER)) { D_HEADER = true; }
        if (line.hasOption(L_U_RESTORE_PREVIOUS)) { U_RESTORE_PREVIOUS = true; }

        if (line.hasOption(L_U_RESTORE_VERSION))
        {
            try
            {
                // "2" becomes 2, while "v2", an empty value or an out-of-range number throws
                // NumberFormatException and is reported with the INT_UPDATE form.
                U_RESTORE_VERSION = Integer.parseInt(line.getOptionValue(L_U_RESTORE_VERSION));
            }
            catch (NumberFormatException e)
            {
                System.out.println(" -- Error: " + L_U_RESTORE_VERSION + " needs to be" + HelpLabels.INT_UPDATE);
                ERROR_FREE = false;
            }
        }

        // The three pattern updates share one check: each present value must pass
        // checkValueStructure, else its error is printed. In the tests, ['PROD','TEST'],
        // [TEAM-B,TEAM-X] and ["CRM","SALES"] pass, while [A] is refused.
        String[] patternOptions = { L_U_TITLE, L_U_ARCH1, L_U_ARCH2 };
        for (String option : patternOptions)
        {
            if (line.hasOption(option) && !consistencyUtils.checkValueStructure(line.getOptionValue(option)))
            {
                System.out.println(" -- Error in Value for " + option + ". Expected: " + HelpLabels.PATTERN_UPDATE);
                ERROR_FREE = false;
            }
        }
        // Storing here does not depend on the check above. A bad value is stopped by the false
        // return at the end, not by skipping the store.
        if (line.hasOption(L_U_TITLE)) { U_TITLE = line.getOptionValue(L_U_TITLE); }
        if (line.hasOption(L_U_ARCH1)) { U_ARCH1 = line.getOptionValue(L_U_ARCH1); }
        if (line.hasOption(L_U_ARCH2)) { U_ARCH2 = line.getOptionValue(L_U_ARCH2); }

        if (line.hasOption("commit")) { SIMULATE = false; COMMIT = true; }

        // Help comes before the -name check, so -h alone prints help and exits with RETURNCODEHELP
        // rather than reporting the missing -name.
        if (line.hasOption("h"))
        {
            System.out.println("Program: " + Version.getName() + " - " + Version.getDescription());
            System.out.println("Version: " + Version.getVersion() + "\n");
            HelpFormatter formatter = new HelpFormatter();
            formatter.printHelp(300, "java -jar Command.jar", "\n++ Parameters Are: \n\n", options, "", true);
            System.exit(RETURNCODEHELP);
        }

        // NAME keeps its prior value when -name is absent. This check reports the run when that
        // value is the empty string, as with -d_header alone in the tests.
        if (NAME.equals(""))
        {
            System.out.println(" -- Error: Missing Mandatory Parameter: -name. Use -h for help.");
            ERROR_FREE = false;
        }

        // Reached only when help was not asked for. Any error recorded above gives one closing
        // message and false.
        if (!ERROR_FREE)
        {
            System.out.println("\n -- Error(s) encountered. Please fix them and rerun.");
            return false;
        }
        return true;
    }
}
