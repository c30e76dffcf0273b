/*
 * Turns the command-line arguments into the static option fields inherited from ProcessSpecCLI,
 * which GoRunCommand then reads. Each call builds the base options plus the STORAGE-specific ones,
 * parses them, and copies any values present into the fields. It also checks the add pattern and
 * the mandatory name, and handles -h by printing usage and exiting. Errors collect in the static
 * ERROR_FREE flag and are reported as one false return.
 */
package com.norvoria.specifics;

import com.norvoria.std.HelpLabels;
import com.norvoria.std.ProcessSpecCLI;
import com.norvoria.std.StandardVersion;
import com.norvoria.std.consistencyUtils;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.MissingArgumentException;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public class ProcessSpecificCLI extends ProcessSpecCLI
{
       
    /**
     * Static and only ever set to false in this class, so an error from one call still counts in
     * any later call in the same process.
     */
    static boolean  ERROR_FREE                  =   true;
    
    
    public ProcessSpecificCLI()
    {
     
    }
    
    /**
     * Parses at once; the boolean result is dropped, but the static fields and ERROR_FREE keep its
     * effects.
     */
    public ProcessSpecificCLI(String[] args) throws ParseException
    {
        processSpecificParameters(args);
    }
    
    public  boolean processSpecificParameters(String[] args) throws ParseException 
    {
                
        Options options =   LoadDefaultOptions();

        //specific definition
        options.addOption(L_NAME             ,       true,       HelpLabels.MANDATORY+HelpLabels.META_FILTER+"Name.\n");
        // The second addOption argument says whether an option takes a value: the filters and the
        // storage updates do, the two display switches do not.
        options.addOption(L_F_NAME          ,        true,       HelpLabels.OPTIONAL+HelpLabels.REGEX_FILTER+"Name.");
        options.addOption(L_F_TITLE          ,        true,       HelpLabels.OPTIONAL+HelpLabels.REGEX_FILTER+"TITLE.\n");
        options.addOption(L_F_ARCHIVE1       ,        true,       HelpLabels.OPTIONAL+HelpLabels.REGEX_FILTER+"Archive key 1.");
        options.addOption(L_F_ARCHIVE2       ,        true,       HelpLabels.OPTIONAL+HelpLabels.REGEX_FILTER+"Archive Key 2.");
        
        options.addOption(L_D_HEADER         ,        false,      HelpLabels.OPTIONAL+HelpLabels.NO_UPDATE+"Show Content of Header Tab.");
        options.addOption(L_D_SPECIFIC       ,        false,      HelpLabels.OPTIONAL+HelpLabels.NO_UPDATE+"Show Content of Specific Tab.\n");
        
        options.addOption(L_U_STORAGE_ADD    ,        true,       HelpLabels.OPTIONAL+HelpLabels.STD_UPDATE+"Add a Storage Entry.");
        options.addOption(L_U_STORAGE_UPDATE ,        true,       HelpLabels.OPTIONAL+HelpLabels.STD_UPDATE+"Update an Existing Storage Entry.");
        options.addOption(L_U_STORAGE_DELETE ,        true,       HelpLabels.OPTIONAL+HelpLabels.STD_UPDATE+"Delete Storage Entries.");

        // parse the command line arguments
        CommandLine line;
        try
        {
            // A missing option value returns false at once, before any field is set. Other
            // ParseException types are not caught and propagate to the caller.
            line = parser.parse( options, args );
        }
        catch (MissingArgumentException m)
        {
            System.out.println(" -- Error: " + m.getMessage());
            return false;
        }

        
        
        
        if( line.hasOption(ProcessSpecificCLI.L_D_HEADER)) {
            ProcessSpecificCLI.D_HEADER  = true;
        }
        if( line.hasOption(ProcessSpecificCLI.L_D_SPECIFIC)) {
            ProcessSpecificCLI.D_SPECIFIC  = true;
        }
        
        
        if( line.hasOption(ProcessSpecificCLI.L_NAME)) {
            ProcessSpecificCLI.NAME                   = line.getOptionValue(ProcessSpecificCLI.L_NAME);
        }
        // Giving any filter option, even one that matches everything, turns IS_FILTERS on. That
        // makes GoRunCommand open and test every STORAGE it finds.
        if( line.hasOption(ProcessSpecificCLI.L_F_NAME)) {
            ProcessSpecificCLI.F_NAME                   = line.getOptionValue(ProcessSpecificCLI.L_F_NAME);
            ProcessSpecificCLI.IS_FILTERS               = true;
        }
        if( line.hasOption(ProcessSpecificCLI.L_F_TITLE)) {
            ProcessSpecificCLI.F_TITLE                   = line.getOptionValue(ProcessSpecificCLI.L_F_TITLE);
            ProcessSpecificCLI.IS_FILTERS               = true;
        }
        if( line.hasOption(ProcessSpecificCLI.L_F_ARCHIVE1)) {
            ProcessSpecificCLI.F_ARCHIVE1                   = line.getOptionValue(ProcessSpecificCLI.L_F_ARCHIVE1);
            ProcessSpecificCLI.IS_FILTERS               = true;
        }
        if( line.hasOption(ProcessSpecificCLI.L_F_ARCHIVE2)) {
            ProcessSpecificCLI.F_ARCHIVE2                   = line.getOptionValue(ProcessSpecificCLI.L_F_ARCHIVE2);
            ProcessSpecificCLI.IS_FILTERS               = true;
        }
        
        if( line.hasOption(ProcessSpecificCLI.L_U_STORAGE_ADD)) {
            
            //CHECK STORAGE ADD PATTERN
            if ( consistencyUtils.checkStoragePattern(line.getOptionValue(ProcessSpecificCLI.L_U_STORAGE_ADD)))
            {
                ProcessSpecificCLI.U_STORAGE_ADD                   = line.getOptionValue(ProcessSpecificCLI.L_U_STORAGE_ADD);
            }
            else
            {
                // Only the add value is checked here. An invalid one is not stored in
                // U_STORAGE_ADD and marks the run as failed.
                System.out.println(" -- Error: "+L_U_STORAGE_ADD+ " needs to be [Entry Name, File Path, Version].");
                ERROR_FREE      =   false;
            }
            
        }
        if( line.hasOption(ProcessSpecificCLI.L_U_STORAGE_UPDATE)) {
            // Update and delete values are stored without checks; the delete regex is compiled
            // later in GoRunCommand, before filtering.
            ProcessSpecificCLI.U_STORAGE_UPDATE                   = line.getOptionValue(ProcessSpecificCLI.L_U_STORAGE_UPDATE);
        }
        if( line.hasOption(ProcessSpecificCLI.L_U_STORAGE_DELETE)) {
            ProcessSpecificCLI.U_STORAGE_DELETE                   = line.getOptionValue(ProcessSpecificCLI.L_U_STORAGE_DELETE);
        }
        if (line.hasOption("commit"))
        {
            // Without commit, SIMULATE and COMMIT keep the values they already hold from the base
            // class.
            ProcessSpecificCLI.SIMULATE     =  false;
            ProcessSpecificCLI.COMMIT       =  true;
        }

        
        // Mandatory Parameters
        if ( ProcessSpecificCLI.NAME.equals("")) {
            // The name check runs before the help check, so -h without -name prints this error,
            // then the usage, then exits.
            System.out.println(" -- Error: Missing Mandatory Parameter: -name. Use -h for help.");
            ERROR_FREE = false;
        }

                
        //Help Option
        if( line.hasOption( "h" ) ) {
            
            System.out.println("Program: "+StandardVersion.getName()+" - "+StandardVersion.getDescription());
            System.out.println("Version: "+StandardVersion.getVersion()+"\n");

            // automatically generate the help statement
            HelpFormatter formatter = new HelpFormatter();
            // Width 300 keeps each option on one wide line, and the final true also prints the
            // usage summary.
            formatter.printHelp( 300, "java -jar Command.jar", "\n++ Parameters Are: \n\n", options, "", true);
            
            System.out.println("\n === Notes: ===");

            // The exit happens even when called from the constructor, so help ends the process
            // before any connection is made.
            System.exit(RETURNCODEHELP);
        }
        
        // Every error has been printed before this single false, so one run reports all bad
        // options together.
        if (!ERROR_FREE)
        {
            System.out.println("\n -- Error(s) encountered. Please fix them and rerun.");
            return false;
        }
        
        return true;        
        
    }

}
