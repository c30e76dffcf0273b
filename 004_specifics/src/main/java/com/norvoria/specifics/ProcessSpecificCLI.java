package com.norvoria.specifics;

import com.norvoria.std.HelpLabels;
import com.norvoria.std.ProcessSpecCLI;
import com.norvoria.std.StandardVersion;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.MissingArgumentException;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

/**
 * This class is used to process specific parameters for this command.
 * 
 * <p>
 * As this is called from the extended version of the standard call, the parameters are the sum of standard and Specific ones. <BR>
 * Processsing is defined in processSpecificParameters.
 */
public class ProcessSpecificCLI extends ProcessSpecCLI 
{
	
	static boolean ERROR_FREE = true;
	
	/**
	 * Default Constructor for this command.
	 */
	public ProcessSpecificCLI(){
	}
	
	/**
	 * Constructor for this command that processes the given arguments.
	 * @param args Arguments passed to CLI.
	 * @throws ParseException When argument(s) cannot be used or are mandatory.
	 */
	public ProcessSpecificCLI(String[] args) throws ParseException{
		// Parsing runs during construction, so a help request prints and exits here, before the
		// caller does anything else.
		this.processSpecificParameters(args);
	}
	
	
	/**
	 * Process Parameters passed at the program start, specifices to this command.<br>
	 * 
	 * This is called from the standard process to check that user-Specified arguments are ok.<br>
	 * Prints help and exits with RC=<B>RETURNCODEHELP</B> when the help option is set.
	 *
	 * @throws ParseException When options/parameters are mandatory and not set, this is thrown with its message.
	 * @param args Arguments passed when calling the program.
	 * @return <B>false</B> when an option is missing its argument, <B>true</B> otherwise.
	 */
	
	public boolean processSpecificParameters(String[] args) throws ParseException{
		//load default
		Options options = this.LoadDefaultOptionsNoCommit();		
		// These are flag options with no argument. The false argument means a trailing value is
		// not consumed by the option.
		options.addOption(L_S_SERVLIST, false, HelpLabels.OPTIONAL + HelpLabels.NOVALUE_FILTER + "Show Servers / AE info.");
		options.addOption(L_S_USERLIST, false, HelpLabels.OPTIONAL + HelpLabels.NOVALUE_FILTER + "Show Users info.");
		options.addOption(L_S_AGENTLIST, false, HelpLabels.OPTIONAL + HelpLabels.NOVALUE_FILTER + "Show Agents info.");		
		options.addOption(L_S_CACHELIST, false, HelpLabels.OPTIONAL + HelpLabels.NOVALUE_FILTER + "Show Cache info.");
		options.addOption(L_S_CLIENTLIST, false, HelpLabels.OPTIONAL + HelpLabels.NOVALUE_FILTER + "Show Client info.\n");		
		options.addOption(L_S_QUARANTINELIST, false, HelpLabels.OPTIONAL + HelpLabels.NOVALUE_FILTER + "Show Quarantine info.");
		options.addOption(L_S_QUEUELIST, false, HelpLabels.OPTIONAL + HelpLabels.NOVALUE_FILTER + "Show Queue info.");
		options.addOption(L_S_SYSOVERVIEW, false, HelpLabels.OPTIONAL + HelpLabels.NOVALUE_FILTER + "Show All System Overview info.");
		
		// File output 		
		options.addOption(L_S_FILEOVERRIDE, true, HelpLabels.OPTIONAL + HelpLabels.STD_UPDATE +  	"filename for output (default: TraceAEActivity_*.json)."); 
		CommandLine line=null;
		try {
			// Only a missing option argument is turned into a false return. Any other
			// ParseException propagates to the caller.
			line = parser.parse( options, args );
		} catch (MissingArgumentException m) {
		    System.out.println(" -- Error: " + m.getMessage() );
		    return false;
		}
				
		// The static fields are only ever set, never reset. An option absent from this call leaves
		// whatever value was already there.
		if (line.hasOption(L_S_FILEOVERRIDE)) {
			S_FILEOVERRIDE = line.getOptionValue(L_S_FILEOVERRIDE);		
		}
		
		if(line.hasOption(L_S_SERVLIST)) 
		{
			S_SERVLIST = true;			
		}
		
		if(line.hasOption(L_S_USERLIST)) 
		{
			S_USERLIST = true;			
		}
				
		if(line.hasOption(L_S_AGENTLIST)) 
		{
			S_AGENTLIST = true;			
		}
		
		if(line.hasOption(L_S_CACHELIST)) 
		{
			S_CACHELIST = true;			
		}
		
		if(line.hasOption(L_S_CLIENTLIST)) 
		{
			S_CLIENTLIST = true;			
		}
		
		if(line.hasOption(L_S_QUARANTINELIST)) 
		{
			S_QUARANTINELIST = true;			
		}
		
		if(line.hasOption(L_S_QUEUELIST)) 
		{
			S_QUEUELIST = true;			
		}
		
		// The overview option enables all seven lists, whatever individual options were given.
		if(line.hasOption(L_S_SYSOVERVIEW)) 
		{
			// set all screens to true
			S_SERVLIST = true;
			S_USERLIST = true;
			S_AGENTLIST = true;
			S_CACHELIST = true;
			S_CLIENTLIST = true;
			S_QUARANTINELIST = true;
			S_QUEUELIST = true;
		}
		
		// Help is checked after the flags are set. It always ends the process with RETURNCODEHELP
		// and never returns.
		if(line.hasOption("h")) // at least one help parameter => Print help and finish
		{			
			System.out.println("Program: " + StandardVersion.getName()+ " - " + StandardVersion.getDescription());				
			System.out.println("Version: " + StandardVersion.getVersion() + "\n" );
			HelpFormatter formatter = new HelpFormatter();
			// Width 300 keeps each option on one line, and true prints the generated usage line.
			formatter.printHelp(300, "java -jar Command.jar", "\n++ Parameters Are: \n\n" , options, "" ,true);
			System.out.println("\n === Examples: ===");
			System.out.println(" \t => java -jar command.jar --all");
			System.out.println(" \t => java -jar command.jar --agents --servers\n");
			System.out.println("\n === Notes: ===");
			System.exit (RETURNCODEHELP);			
		} 	
		
		boolean ERROR_FREE = true;
		
		if (!ERROR_FREE) {
			System.out.println("\n -- Error(s) encountered. Please fix them and rerun.");			
			return false;
		}
		
		return true;
	}
	
}
