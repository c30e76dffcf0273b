/*
 * Reads the automation engine's activity window, keeps the tasks whose fields match user-supplied
 * regular expressions and date ranges, prints each kept task, and applies any requested actions to
 * it. Control runs in a fixed order: standard credentials, then the tool-specific parameters, the
 * connection, the ObjectBroker, the version check, filtering, and finally display and actions. The
 * filters and actions are read from static fields of ProcessSpecificCLI, which
 * processSpecificParameters fills, so that call must come before any filtering. Each call that
 * changes a task is guarded by COMMIT, so without it the tool only prints what it would do.
 */
package com.norvoria.specifics;

import com.norvoria.AECredentials;
import com.norvoria.ConnectionManager;
import com.norvoria.objects.ObjectBroker;
import com.norvoria.std.HelpLabels;
import com.norvoria.std.ProcessStandardCLI;
import com.norvoria.std.ProcessedStdCliOptions;
import com.norvoria.std.VersionUtils;
import com.norvoria.std.consistencyUtils;
import com.uc4.api.DateTime;
import com.uc4.api.Task;
import com.uc4.communication.Connection;
import com.uc4.communication.requests.TaskPromptSetNames;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.apache.commons.cli.ParseException;
import org.xml.sax.SAXException;

public class GoRunCommand {

	public static void main(String[] args) throws InstantiationException, IllegalAccessException, IOException, ParseException, XPathExpressionException, ParserConfigurationException, SAXException {

		/* 0,0, PROCESS STANDARD CREDENTIALS (FROM CLI OR PROPERTY FILES) */

		ProcessedStdCliOptions std = ProcessStandardCLI.processStdCredentials(args);
		// A null credential object means the standard options could not be resolved, and the run
		// stops with the credential error code before any connection is attempted.
		AECredentials creds = std.getCreds();

		if(creds == null) {
			System.exit(ProcessSpecificCLI.RETURNCODECREDERROR); // Error exit
		}

		/* 0,1, PROCESS SPECIFIC PARAMETERS (FROM CLI OR PROPERTY FILES) */

		ProcessSpecificCLI pr = new ProcessSpecificCLI();
		// A false result stops the run with the parameter error code, because every filter and
		// action below reads the static fields this call sets.
		boolean SpecParamOk = pr.processSpecificParameters(args);

		if(SpecParamOk == false) {
			System.exit(ProcessSpecificCLI.RETURNCODEPARAMERROR); // Error exit
		}

		/* 0,2, ESTABLISH CONNECTION WITH THE AUTOMATION ENGINE */

		Connection ClientConnection = ConnectionManager.connectToClient(creds);

		/* 0.3, INSTANCIATE A NEW OBJECTBROKER FROM ESTABLISHED CONNECTION */

		ObjectBroker Objbroker = new ObjectBroker(ClientConnection, true);

		/* 1, DETERMINE WHICH VERSION THE AUTOMATION ENGINE IS IN ORDER TO VERIFY COMPATIBILITY OF REQUESTS */

		String version = Objbroker.automationEngine.getServerVersion();

		// The skip-version option bypasses the compatibility check entirely; otherwise a server
		// older than the minimum ends the run with exit code 99.
		if(std.getSkipVersion() != true) {
			if(!VersionUtils.isCompatible(version, Version.MinimumAEVersion)) {
				System.out.println(" -- Error: Incompatible Version. Minimum AE Version: " + Version.MinimumAEVersion);
				System.exit(99);
			}
		}

		// SIMULATE only prints a label here; whether changes are actually sent is decided per
		// action by COMMIT.
		if(ProcessSpecificCLI.SIMULATE == true) {
			System.out.println(HelpLabels.DISPLAY_SIMULATION);
		}

		/* 2, 
		 * 
		 * Get the Activity Window
		 * 
		 * */

		List<Task> SelectedList = new ArrayList<Task>();
		// The whole window is fetched once, and all filtering below happens locally on this list.
		List<Task> GlobalList = Objbroker.activityWindow.getActivityWindowContent();

		/*
		 * 
		 * Filter tasks following user filters
		 * 
		 * */

		try {
			// The try wraps the entire loop, so one invalid pattern aborts the run with exit 999
			// before any task is displayed or acted on.
			for(int i=0; i<GlobalList.size(); i++) {

				// Each task starts selected, and every later filter runs only while it is still
				// selected, so the first mismatch decides and the remaining checks are skipped; an
				// empty filter string means that filter is off.
				boolean itemSelected = true;

				/* ACT,FILTERS
				 * All the Below Filters Apply to Exploration of the Activity Window
				 */ 

				if(itemSelected == true) { if(ProcessSpecificCLI.F_NAME.equals(""))			{/* No Filter Specified */}	else { if(GlobalList.get(i).getName().matches(ProcessSpecificCLI.F_NAME))				{itemSelected = true;} else {itemSelected = false;}}}
				// String.matches must match the whole value, so a filter of "ABC" rejects "ABC1"
				// while ".*ABC.*" accepts it.
				if(itemSelected == true) { if(ProcessSpecificCLI.F_TYPE.equals(""))			{/* No Filter Specified */}	else { if(GlobalList.get(i).getType().matches(ProcessSpecificCLI.F_TYPE))				{itemSelected = true;} else {itemSelected = false;}}}
				if(itemSelected == true) { if(ProcessSpecificCLI.F_CLIENT.equals(""))		{/* No Filter Specified */}	else { if(GlobalList.get(i).getClient().matches(ProcessSpecificCLI.F_CLIENT))			{itemSelected = true;} else {itemSelected = false;}}}
				if(itemSelected == true) { if(ProcessSpecificCLI.F_HOST.equals(""))			{/* No Filter Specified */}	else { if(GlobalList.get(i).getHost().matches(ProcessSpecificCLI.F_HOST))				{itemSelected = true;} else {itemSelected = false;}}}
				if(itemSelected == true) { if(ProcessSpecificCLI.F_PLATFORM.equals(""))		{/* No Filter Specified */}	else { if(GlobalList.get(i).getPlatform().matches(ProcessSpecificCLI.F_PLATFORM))		{itemSelected = true;} else {itemSelected = false;}}}
				if(itemSelected == true) { if(ProcessSpecificCLI.F_QUEUE.equals(""))		{/* No Filter Specified */}	else { if(GlobalList.get(i).getQueue().matches(ProcessSpecificCLI.F_QUEUE))				{itemSelected = true;} else {itemSelected = false;}}}
				if(itemSelected == true) { if(ProcessSpecificCLI.F_RUNTIME.equals(""))		{/* No Filter Specified */}	else { if(GlobalList.get(i).getRuntime().matches(ProcessSpecificCLI.F_RUNTIME))			{itemSelected = true;} else {itemSelected = false;}}}
				if(itemSelected == true) { if(ProcessSpecificCLI.F_STARTTYPE.equals(""))		{/* No Filter Specified */}	else { if(GlobalList.get(i).getStartType().matches(ProcessSpecificCLI.F_STARTTYPE))		{itemSelected = true;} else {itemSelected = false;}}}
				if(itemSelected == true) { if(ProcessSpecificCLI.F_STATUS.equals(""))		{/* No Filter Specified */}	else { if(GlobalList.get(i).getStatusText().matches(ProcessSpecificCLI.F_STATUS))		{itemSelected = true;} else {itemSelected = false;}}}
				// The user name and login are converted with toString before matching, so the
				// pattern is tested against their text form.
				if(itemSelected == true) { if(ProcessSpecificCLI.F_USERNAME.equals(""))		{/* No Filter Specified */}	else { if(GlobalList.get(i).getUserName().toString().matches(ProcessSpecificCLI.F_USERNAME))	{itemSelected = true;} else {itemSelected = false;}}}
				if(itemSelected == true) { if(ProcessSpecificCLI.F_LOGIN.equals(""))		{/* No Filter Specified */}	else { if(GlobalList.get(i).getUserId().matches(ProcessSpecificCLI.F_LOGIN))			{itemSelected = true;} else {itemSelected = false;}}}

				if(itemSelected == true) {
					if(ProcessSpecificCLI.F_STARTTIME.equals(""))	{/* No Filter Specified */}	else { 
						// Start and end times are turned into text by consistencyUtils and then
						// matched as a regular expression, so the pattern must fit that text form
						// exactly.
						String StrDate = consistencyUtils.getDateAsString(GlobalList.get(i).getStartTime());
						if(StrDate.matches(ProcessSpecificCLI.F_STARTTIME))							{itemSelected = true;} else {itemSelected = false;}
					}
				}

				if(itemSelected == true) {
					if(ProcessSpecificCLI.F_ENDTIME.equals(""))		{/* No Filter Specified */}	else { 
						String StrDate = consistencyUtils.getDateAsString(GlobalList.get(i).getEndTime());
						if(StrDate.matches(ProcessSpecificCLI.F_ENDTIME))							{itemSelected = true;} else {itemSelected = false;}
					}
				}

				if(itemSelected == true) {
					if(ProcessSpecificCLI.F_RANGESTARTTIME.equals("")) {
						/* No Filter Specified */
					} else { 

						// <greater_than_date>-<greater_than_time>::<lesser_than_date>-<lesser_than_time>

						String [] DateRange = consistencyUtils.getUpdatePattern(ProcessSpecificCLI.F_RANGESTARTTIME); //to extract dates
						// Element 0 holds the lower bound and element 1 the upper bound; each is
						// split on "-" into a date part and a time part, so a bound without "-"
						// makes index [1] throw ArrayIndexOutOfBoundsException, which the
						// PatternSyntaxException handler below does not catch.
						DateTime gt_Date = consistencyUtils.getDateTimeFromStrings(DateRange[0].split("-")[0], DateRange[0].split("-")[1]);
						DateTime lt_Date = consistencyUtils.getDateTimeFromStrings(DateRange[1].split("-")[0], DateRange[1].split("-")[1]);

						DateTime CheckDate = GlobalList.get(i).getStartTime();
						// Both bounds are inclusive: a start time equal to either bound still
						// passes, and anything earlier than the lower or later than the upper
						// bound deselects the task.
						if(CheckDate.compareTo(gt_Date) >= 0 && CheckDate.compareTo(lt_Date) <= 0) {
							// fine, is in bounds
						} else {
							itemSelected = false;
						}
					}
				}

				if(itemSelected == true) {
					if(ProcessSpecificCLI.F_RANGEENDTIME.equals("")) {
						/* No Filter Specified */
					} else { 

						// <greater_than_date>-<greater_than_time>::<lesser_than_date>-<lesser_than_time>

						String [] DateRange = consistencyUtils.getUpdatePattern(ProcessSpecificCLI.F_RANGEENDTIME); //to extract dates
						DateTime gt_Date = consistencyUtils.getDateTimeFromStrings(DateRange[0].split("-")[0], DateRange[0].split("-")[1]);
						DateTime lt_Date = consistencyUtils.getDateTimeFromStrings(DateRange[1].split("-")[0], DateRange[1].split("-")[1]);

						// Same inclusive range check as for start times, applied to the end time;
						// the bounds are parsed again for each task.
						DateTime CheckDate = GlobalList.get(i).getEndTime();
						if(CheckDate.compareTo(gt_Date) >= 0 && CheckDate.compareTo(lt_Date) <= 0) {
							// fine, is in bounds
						} else {
							itemSelected = false;
						}
					}
				}

				if(itemSelected == true) {
					// Only tasks that survive every active filter reach the action phase.
					SelectedList.add(GlobalList.get(i));
				}
			}
		} catch (PatternSyntaxException pse) {

			// Only regex syntax errors are reported here; any other exception from the loop
			// propagates out of main.
			System.out.println( " -- Internal Error. The Regular Expression Used for one of the Filters is invalid - See Error Below: " + pse.getDescription() );
			System.out.println( "\t\t" + pse.toString() );

			System.out.println( " %% HINT: '*' and '+' are NOT valid Regular Expressions on their own. '*' marks '0 or more' and '+' marks '1 or more', but you need to specify a preceeding character or string" );
			System.out.println( " %% HINT: Ex: invalid expressions: '*ABC*', '*.123', '+DEF'. Valid expressions: '.*ABC.*', '.*.123', '.+DEF' " );

			// Exit 999 separates a bad filter pattern from the credential, parameter and version
			// failures above.
			System.exit(999);	
		}

		// An empty selection is not an error and exits with 0; the message names only the name
		// filter, even when another filter removed every task.
		if(SelectedList.size() == 0) {
			System.out.println(" %% => No Object Was Found for name: " + ProcessSpecificCLI.F_NAME + "\n"
					+ " %% \t (Hint: Some objects only exist in Client 0)" + "\n"
					+ " %% \t (Hint: Filters may be too selective)"
					);
			System.exit(0);
		}

		/*
		 * 
		 * Display selected tasks and apply requested actions
		 * 
		 * */

		for(int i=0; i<SelectedList.size(); ++i) {

			String ObjectName = SelectedList.get(i).getName();
			String Type = SelectedList.get(i).getType();
			String Client = SelectedList.get(i).getClient();
			String Host = SelectedList.get(i).getHost();
			String Platform = SelectedList.get(i).getPlatform();
			String Queue = SelectedList.get(i).getQueue();
			// RunID identifies the task in every action call below.
			int RunID = SelectedList.get(i).getRunID();
			String Runtime = SelectedList.get(i).getRuntime();
			String StartTime = SelectedList.get(i).getStartTime().toString();
			String EndTime = SelectedList.get(i).getEndTime().toString();
			String Status = SelectedList.get(i).getStatusText();
			String LoginName = SelectedList.get(i).getUserId().toString();
			String UserName = SelectedList.get(i).getUserName().toString();
			// The current status code is passed to modifyStatus together with the requested new
			// status.
			int StatusCode = SelectedList.get(i).getStatusCode();

			// One line per selected task, with fields separated by "|" and the runtime, start and
			// end times grouped in brackets.
			System.out.println("%% => [ " + ObjectName + " | " + Type + " | " + Client + " | " + Host + " | " + Platform + " | " + Queue + " | " + RunID + " | [" + Runtime + " : " +  StartTime + " - " +  EndTime + "] | " + Status + " | " + LoginName + " | " +  UserName + " ]");

			/* PROCESS REQUESTED ACTION 
			 * 
			 * 1, ACT,DISPLAY PROMPT SET
			 * 2, ACT,SUBMIT PROMPT SET
			 * 3, ACT,MODIFY NOTE
			 * 4, ACT,MODIFY STATUS
			 * 5, ACT,CANCEL TASK
			 * 6, ACT,DEACTIVATE TASK
			 * 7, ACT,RESTART TASK
			 * 8, ACT,STOP TASK
			 * 
			 * */

			/* 1, ACT,DISPLAY PROMPT SET */

			if(ProcessSpecificCLI.D_SHOW_PROMPTS == true) {
				// Displaying prompt sets reads data only and is not guarded by COMMIT, so it runs
				// in simulated mode too; the actions below run in this fixed order on the same
				// task, so several can combine, such as a comment followed by a cancel.
				TaskPromptSetNames names = Objbroker.activityWindow.getTaskPromptsetNames(RunID);
				Objbroker.activityWindow.showPromptSetContent(names, RunID);
			}

			/* 2, ACT,SUBMIT PROMPT SET */

			if(ProcessSpecificCLI.U_SUBMIT_PROMPTS.equals("")) {
				/* SUBMIT PROMPTS: NO PARAMETERS */	
			} else {
				/* SUBMIT PROMPTS: WITH PARAMETERS */
				TaskPromptSetNames names = Objbroker.activityWindow.getTaskPromptsetNames(RunID);
				// The prompt string is parsed again for each selected task, even when COMMIT is
				// false, into a map of maps that is passed with the prompt set names to the submit
				// call.
				HashMap <String, HashMap <String, String>> map = consistencyUtils.parsePrompts(ProcessSpecificCLI.U_SUBMIT_PROMPTS);
				if(ProcessSpecificCLI.COMMIT == true) {
					Objbroker.activityWindow.submitPromptSetContent(names, map, RunID);
				}
			}

			/* 3, ACT,MODIFY NOTE */

			if(!ProcessSpecificCLI.U_ADD_COMMENT.equals("")) {
				// The intended comment is always printed and is sent only when COMMIT is true.
				System.out.println("\t ++ " + "Activity Marked for Comment: [ " + RunID + " ] => " + ProcessSpecificCLI.U_ADD_COMMENT);
				if(ProcessSpecificCLI.COMMIT == true) {
					Objbroker.activityWindow.addComment(RunID, ProcessSpecificCLI.U_ADD_COMMENT);
				}
			}

			/* 4, ACT,MODIFY STATUS */

			if(ProcessSpecificCLI.U_MOD_STATUS != -1) {
				// -1 means no status change was requested; any other value is printed and, with
				// COMMIT, sent as the target status.
				System.out.println("\t ++ " + "Activity Marked for Status Modification: [ " + RunID + " ] => " + ProcessSpecificCLI.U_MOD_STATUS);
				if(ProcessSpecificCLI.COMMIT == true) {
					Objbroker.activityWindow.modifyStatus(RunID, StatusCode, ProcessSpecificCLI.U_MOD_STATUS);
				}
			}

			/* 5, ACT,CANCEL TASK */

			if(ProcessSpecificCLI.U_CANCEL_TASK == true) {
				System.out.println("\t ++ " + "Activity Marked for Cancelation: [ " + RunID + " ]");
				if(ProcessSpecificCLI.COMMIT == true) {
					Objbroker.activityWindow.cancelTask(RunID, true);
				}
			}

			/* 6, ACT,DEACTIVATE TASK */

			if(ProcessSpecificCLI.U_DEACTIVATE_TASK == true) {
				System.out.println("\t ++ " + "Activity Marked for Deactivation: [ " + RunID + " ]");
				if(ProcessSpecificCLI.COMMIT == true) {
					// The wait argument is the negation of U_NOWAIT_STATUS, so giving the no-wait
					// option sends false.
					Objbroker.activityWindow.deactivateTask(RunID, !ProcessSpecificCLI.U_NOWAIT_STATUS);
				}
			}

			/* 7, ACT,RESTART TASK */

			if(ProcessSpecificCLI.U_RESTART_TASK == true) {
				System.out.println("\t ++ " + "Activity Marked for Restart: [ " + RunID + " ]");
				if(ProcessSpecificCLI.COMMIT == true) {
					// Restart passes false as its second argument, while cancel and stop pass
					// true.
					Objbroker.activityWindow.restartTask(RunID, false);
				}
			}

			/* 8, ACT,STOP TASK */

			if(ProcessSpecificCLI.U_STOP_TASK == true) {
				System.out.println("\t ++ " + "Activity Marked for Stoppage: [ " + RunID + " ]");
				if(ProcessSpecificCLI.COMMIT == true) {
					// Stop is the last action in the sequence, so it runs after any comment,
					// status change, cancel, deactivation or restart already requested for the
					// same task.
					Objbroker.activityWindow.stopTask(RunID, true);
				}
			}
		}
	}
}
