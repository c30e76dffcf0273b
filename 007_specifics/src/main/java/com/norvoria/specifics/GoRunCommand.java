/*
 * Finds Login objects on an Automation Engine by name, optionally narrows them with
 * regular-expression filters, then shows or changes each match. main first reads the credentials
 * and then the specific parameters, which are held as static fields of ProcessSpecificCLI and read
 * throughout the rest of the method. It then connects, builds one ObjectBroker and checks the
 * server version. Two passes follow: a filter pass that opens each search hit and builds
 * FilteredList, and an action pass that reopens each kept object and applies at most one
 * login-entry action or the header edits.
 */
package com.norvoria.specifics;

import com.norvoria.AECredentials;
import com.norvoria.ConnectionManager;
import com.norvoria.objects.ObjectBroker;
import com.norvoria.std.HelpLabels;
import com.norvoria.std.ObjectUtils;
import com.norvoria.std.ProcessStandardCLI;
import com.norvoria.std.ProcessedStdCliOptions;
import com.norvoria.std.VersionUtils;
import com.norvoria.std.consistencyUtils;
import com.uc4.api.SearchResultItem;
import com.uc4.api.UC4HostName;
import com.uc4.api.objects.Login;
import com.uc4.api.objects.LoginDefinition;
import com.uc4.api.objects.UC4Object;
import com.uc4.communication.Connection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.apache.commons.cli.ParseException;
import org.xml.sax.SAXException;

public class GoRunCommand {

	public static void main(String[] args) throws  
	InstantiationException, IllegalAccessException, IOException, ParseException, XPathExpressionException, ParserConfigurationException, SAXException {
		
		/* standard command line options analysis */	
		ProcessedStdCliOptions cliOptions = ProcessStandardCLI.processStdCredentials(args);
		AECredentials creds = cliOptions.getCreds();
		// Credentials are checked before the specific parameters, so a credential failure exits
		// with its own return code even when other parameters are also bad.
		if (creds == null) {
			System.exit(ProcessSpecificCLI.RETURNCODECREDERROR);
		}
		
		/* specific command line options analysis */
		ProcessSpecificCLI pr = new ProcessSpecificCLI();
		// This call must come before any read of the ProcessSpecificCLI static fields (NAME, F_*,
		// U_*, COMMIT, SIMULATE) below, since it is what fills them.
		boolean SpecParamOk = pr.processSpecificParameters(args);
		if(! SpecParamOk) {
			System.exit(ProcessSpecificCLI.RETURNCODEPARAMERROR);
		}
		
		/* Connect to AE Server */
		Connection ClientConnection=ConnectionManager.connectToClient(creds);
		
		/* init object broker */
		ObjectBroker Objbroker = new ObjectBroker(ClientConnection, false);
		
		/* Check Compatible AE Version */
		String version = Objbroker.automationEngine.getServerVersion();
		// The server version is always fetched, but it is only compared when the skip option is
		// off; an incompatible server ends the run with exit code 99.
		if (! cliOptions.getSkipVersion()) {
			if (! VersionUtils.isCompatible(version, Version.MinimumAEVersion)) {
				System.out.println(" -- Error: Incompatible Version. Minimum AE Version: " + Version.MinimumAEVersion);
				System.exit(99);
			}
		}
	
		
		if (ProcessSpecificCLI.SIMULATE) {
			System.out.println(HelpLabels.DISPLAY_SIMULATION);
		}
		List <SearchResultItem> GlobalList = Objbroker.searches.searchLogins(ProcessSpecificCLI.NAME);
		List <SearchResultItem> FilteredList = new ArrayList<SearchResultItem>();
		try {
			int OldProgress = 0;
			System.out.println("Filtering Progress:");
			if (ProcessSpecificCLI.IS_FILTERS) {
				for (int i=0 ; i < GlobalList.size() ; i++) {
					// Integer percentage of items already examined. With 3 hits, i = 0, 1, 2 gives
					// 0, 33, 66, so "33% " and "66% " are printed; 0% is never printed because
					// OldProgress starts at 0, and with fewer than 100 hits some percentages never
					// appear.
					int progress = ((i*100) / GlobalList.size());
					if (OldProgress != progress ) {
						String data = progress + "% " + " ";
						System.out.write(data.getBytes());
					}
					OldProgress = progress;
					// An empty filter string disables that filter, and each filter only runs while
					// the object is still selected, so the first failing filter skips all later
					// checks.
					boolean ObjSelected = true ; // simple balise to identify if object complies to selection criteria
					Login login = (Login) Objbroker.common.openObject(GlobalList.get(i).getName(), true);
					// When the object cannot be opened, ObjSelected stays true, so the hit is
					// still added to FilteredList at the end of the iteration.
					if (login != null) {
						if (ObjSelected && ! ProcessSpecificCLI.F_NAME.equals("")) {
							// String.matches needs the whole value to match, so 'ABC' selects only
							// a name that is exactly ABC; '.*ABC.*' is needed for a substring, as
							// the hints below explain.
							if (! login.getName().matches(ProcessSpecificCLI.F_NAME)) ObjSelected = false;
						}
						if (ObjSelected && ! ProcessSpecificCLI.F_ARCHIVE1.equals("")) {
							if (! login.header().getArchiveKey1().matches(ProcessSpecificCLI.F_ARCHIVE1)) ObjSelected = false;
						}
						if (ObjSelected && ! ProcessSpecificCLI.F_ARCHIVE2.equals("")) {
							if (! login.header().getArchiveKey2().matches(ProcessSpecificCLI.F_ARCHIVE2)) ObjSelected = false;
						}
						if (ObjSelected && ! ProcessSpecificCLI.F_TITLE.equals("")) {
							if (! login.header().getTitle().matches(ProcessSpecificCLI.F_TITLE)) ObjSelected = false;
						}
						if (ObjSelected && ! ProcessSpecificCLI.F_LOGINCONTAINS.equals("")) {
							// The short pattern yields host, host type and login patterns. The
							// object is kept if at least one of its login entries matches all
							// three.
							String [] data = consistencyUtils.getShortLoginPattern(ProcessSpecificCLI.F_LOGINCONTAINS);
							String HostPattern = data[0];
							String HosttypePattern = data[1];
							String LoginPattern = data[2];
							Iterator<LoginDefinition> loginIt = login.iterator();
							boolean selected=false;
							while (loginIt.hasNext()) {
								LoginDefinition ldef = loginIt.next();
								if (ldef.getHost().toString().matches(HostPattern) && ldef.getHostType().matches(HosttypePattern) && ldef.getLoginInfo().matches(LoginPattern)) {
									selected = true;
								}
							}
							if (! selected) {ObjSelected = false;}
						}
					}
					else {
						System.out.println(" -- Error. Object cant be opened: " + GlobalList.get(i).getName());	
					}
					if (ObjSelected) FilteredList.add(GlobalList.get(i));
				}
			}	
			else {
				// Without filters no object is opened in this pass, and FilteredList becomes the
				// same list as GlobalList.
				FilteredList = GlobalList;
			}
		}
	    catch ( PatternSyntaxException e ) {
	    	System.out.println(" -- Internal Error. The Regular Expression Used for one of the Filters is invalid - See Error Below: " + e.getDescription());
	    	System.out.println("\t\t" + e.toString());
	    	System.out.println(" %% HINT: '*' and '+' are NOT valid Regular Expressions on their own. '*' marks '0 or more' and '+' marks '1 or more', but you need to specify a preceeding character or string");
	    	System.out.println(" %% HINT: Ex: invalid expressions: '*ABC*', '*.123', '+DEF'. Valid expressions: '.*ABC.*', '.*.123', '.+DEF' ");
	    	System.exit(999);
	    }
		
		if (FilteredList.size() == 0) {
			System.out.println(" %% => No Login Was Found for name: " + ProcessSpecificCLI.NAME +" with given filtering criteria");
		}
		for (int i=0 ; i < FilteredList.size() ; i++) {
			String ObjectName = FilteredList.get(i).getName();
			String ObjectTitle = FilteredList.get(i).getTitle();
			UC4Object obj;
			// In commit mode the object is reclaimed and then opened with false. Otherwise it is
			// opened with true, the same flag used in the filter pass.
			if (ProcessSpecificCLI.COMMIT) {
				Objbroker.common.reclaimObject(FilteredList.get(i).getName());
				obj = Objbroker.common.openObject(ObjectName, false);
			}
			else {
				obj = Objbroker.common.openObject(ObjectName, true);
			}
			if (obj != null ) {
				boolean Skip = false;
				if (obj.getType().equals("LOGIN")) {
					Login login = (Login) obj;
					System.out.println("	 %% processing Matching Login Object: " + login.getName());
					// Display does not set Skip, so it can be combined with one of the updates
					// below.
					if (! Skip && ProcessSpecificCLI.D_LOGINS) {
						ObjectUtils.displayLoginPAttr(login);
					}
					// The actions add, delete, update, restore previous and restore version are
					// tried in that order. The first one configured runs and sets Skip, which
					// blocks the later actions, the header edits and the final save.
					if (! Skip && ! ProcessSpecificCLI.U_ADD_LOGIN.equals("")) {
						String [] data = consistencyUtils.getLongLoginPattern(ProcessSpecificCLI.U_ADD_LOGIN);
						String HostDisplay = data[0];
						// HostDisplay keeps the "*" for output, while a host given as "*" becomes
						// an empty host name in the new entry.
						if (data[0].equals("*")) data[0] = "";
						System.out.println("	 ++ UPDATE: Login Entry Will Be Added: [ " + HostDisplay +" , " + data[1] + " , " + data[2]+ " , " + "**********" + " ]" );
						LoginDefinition ldef = new LoginDefinition(new UC4HostName(data[0]), data[1], data[2]);
						ldef.setPassword(data[3]);
						login.addLoginDefinition(ldef);
						if (ProcessSpecificCLI.COMMIT) {
							Objbroker.common.saveAndCloseObject(login);
							System.out.println("	 ++ COMMIT: Adding Login Entry.");
						}
						Skip = true;
					}
					if (! Skip && ! ProcessSpecificCLI.U_DEL_LOGIN.equals("")) {
						System.out.println("	 ++ UPDATE: Pattern For Login Entry Deletion: " + ProcessSpecificCLI.U_DEL_LOGIN + "");
						String [] data = consistencyUtils.getShortLoginPattern(ProcessSpecificCLI.U_DEL_LOGIN);
						String HostPattern = data[0];
						String HosttypePattern = data[1];
						String LoginPattern = data[2];
						Iterator<LoginDefinition> loginIt = login.iterator();
						// Matching entries are collected first and only removed once the iteration
						// is done, so the login's entry collection is never changed while loginIt
						// is walking it.
						ArrayList<LoginDefinition> LogDefToRemove = new ArrayList<LoginDefinition>();
						while (loginIt.hasNext()) {
							boolean selected=false;
							LoginDefinition ldef = loginIt.next();
							if (ldef.getHost().toString().matches(HostPattern) && ldef.getHostType().matches(HosttypePattern) && ldef.getLoginInfo().matches(LoginPattern)) {
								selected = true;
							}
							if (selected ) {
								String HostDisplay = ldef.getHost().getName();
								if (ldef.getHost().getName().equals("")) {HostDisplay = "*";}
								System.out.println("	 ++ UPDATE: Found Corresponding Login Entry: [ " + HostDisplay +" , " + ldef.getHostType() + " , " + ldef.getLoginInfo()+ " , " + "**********" + " ]" );	
								LogDefToRemove.add(ldef);
							}
						}
						for (int j=0 ; j < LogDefToRemove.size() ; j++ ) {
							login.removeLoginDefinition(LogDefToRemove.get(j));
						}
						if (ProcessSpecificCLI.COMMIT) {
							System.out.println("	 ++ COMMIT: Deleting Login Entries Found.");
							Objbroker.common.saveAndCloseObject(login);
						}							
							// Skip is set even if no entry matched, so the header edits are still
							// not applied.
							Skip = true;
					}
					// This update runs only if both the source pattern and the target are
					// non-empty.
					if (! Skip && ( ! ProcessSpecificCLI.U_UPD_LOGIN_SRC.equals("") && ! ProcessSpecificCLI.U_UPD_LOGIN_TRG.equals(""))) {
						System.out.println("	 ++ UPDATE: Pattern For Login Entry Update: " + ProcessSpecificCLI.U_UPD_LOGIN_SRC + "");
						String [] SourceData = consistencyUtils.getShortLoginPattern(ProcessSpecificCLI.U_UPD_LOGIN_SRC);
						String [] TargetData = consistencyUtils.getLongLoginPattern(ProcessSpecificCLI.U_UPD_LOGIN_TRG);
						String HostPattern = SourceData[0];
						String HosttypePattern = SourceData[1];
						String LoginPattern = SourceData[2];
						String HostTarget = TargetData[0];
						String HosttypeTarget = TargetData[1];
						String LoginTarget = TargetData[2];
						String PwdTarget = TargetData[3];
						
						Iterator<LoginDefinition> loginIt = login.iterator();
						while (loginIt.hasNext()) {
							boolean selected=false;
							LoginDefinition ldef = loginIt.next();
							if (ldef.getHost().toString().matches(HostPattern) && ldef.getHostType().matches(HosttypePattern) && ldef.getLoginInfo().matches(LoginPattern)) {
								selected = true;
							}
							if (selected ) {
								String OldHost  = ldef.getHost().toString();
								String NewHost  = OldHost;
								String OldHosttype  = ldef.getHostType();
								String NewHosttype  = OldHosttype;
								String OldLogin   = ldef.getLoginInfo();
								String NewLogin   = OldLogin;
								// Host, type and login keep their old values when the target field
								// is empty. The password does not: an empty target password writes
								// an empty string.
								String NewPwd   = "";
								
								// Example: if the target has only the login part set to newuser, a
								// matched entry keeps its host and host type and gets login
								// newuser.
								if (! HostTarget.equals("")) {
									NewHost = HostTarget;
								}
								if (! HosttypeTarget.equals("")) {
									NewHosttype = HosttypeTarget;
								}
								if (! LoginTarget.equals("")) {
									NewLogin = LoginTarget;
								}
								if (! PwdTarget.equals("")) {
									NewPwd = PwdTarget;
								}
								String OldHostDisplay = OldHost;
								String NewHostDisplay = NewHost;
								if (OldHost.equals("")) {OldHostDisplay = "*";}
								if (NewHost.equals("")) {NewHostDisplay = "*";}
								System.out.println("	 ++ UPDATE: Selected Login Entry Update: [" + OldHostDisplay +" , " + OldHosttype + " , " + OldLogin  + " ] => " + " [ " + NewHostDisplay +" , " + NewHosttype + " , " + NewLogin  + " , "+ "**********" + " ] " );
								ldef.setHost(new UC4HostName(NewHost));
								ldef.setHostType(NewHosttype);
								ldef.setLoginInfo(NewLogin);
								ldef.setPassword(NewPwd);
							}
						}
						if (ProcessSpecificCLI.COMMIT) {
							System.out.println("	 ++ COMMIT: Update Login Entries Found.");
							Objbroker.common.saveAndCloseObject(login);
						}
						Skip = true;
					}
					if (! Skip && ProcessSpecificCLI.U_RESTORE_PREVIOUS) {
						System.out.println("	 ++ UPDATE: Connection Marked for Restore to Previous Version: [ " + login.getName() + " | " + login.header().getTitle() + " ]");
						if (ProcessSpecificCLI.COMMIT) {
							// The restore and reclaim happen only in commit mode; without commit
							// the line above is the only effect.
							Objbroker.versions.restorePreviousVersion(login.getName());
							Objbroker.common.reclaimObject(login.getName());
						}
						Skip = true;
					}
					// -1 means no version number was requested.
					if (! Skip && ProcessSpecificCLI.U_RESTORE_VERSION != -1) {
						System.out.println("	 ++ UPDATE: Job Marked for Restore to Version " + ProcessSpecificCLI.U_RESTORE_VERSION + " [ " + login.getName() + " | " + login.header().getTitle() + " ]");
						if (ProcessSpecificCLI.COMMIT) {
							Objbroker.versions.restoreSpecificVersion(login.getName(), ProcessSpecificCLI.U_RESTORE_VERSION);
							Objbroker.common.reclaimObject(login.getName());
						}
						Skip = true;
					}
					if (! Skip && ! ProcessSpecificCLI.U_TITLE.equals("")) {
						// getUpdatePattern gives a regex and its replacement for replaceAll. With
						// "OLD" and "NEW", the title OLD_LOGIN_OLD becomes NEW_LOGIN_NEW, since
						// every match is replaced.
						String [] Patterns = consistencyUtils.getUpdatePattern(ProcessSpecificCLI.U_TITLE);
						String newValue = login.header().getTitle().replaceAll(Patterns[0], Patterns[1]);
						System.out.println("	 ++ UPDATE: Job Title Change from: " + login.header().getTitle() + " To: " + newValue);
						login.header().setTitle(newValue);
					}
					if (! Skip && ! ProcessSpecificCLI.U_ARCH1.equals("")) {
						String [] Patterns = consistencyUtils.getUpdatePattern(ProcessSpecificCLI.U_ARCH1);
						String newValue = login.header().getArchiveKey1().replaceAll(Patterns[0], Patterns[1]);
						System.out.println("	 ++ UPDATE: Job Archive Key 1 Change from: " + login.header().getArchiveKey1() + " To: " + newValue);
						login.header().setArchiveKey1(newValue);
					}
					if (! Skip && ! ProcessSpecificCLI.U_ARCH2.equals("")) {
						String [] Patterns = consistencyUtils.getUpdatePattern(ProcessSpecificCLI.U_ARCH2);
						String newValue = login.header().getArchiveKey2().replaceAll(Patterns[0], Patterns[1]);
						System.out.println("	 ++ UPDATE: Job Archive Key 2 Change from: " + login.header().getArchiveKey2() + " To: " + newValue);
						login.header().setArchiveKey2(newValue);
					}
					// This save depends on SIMULATE, not COMMIT. It also runs when no header edit
					// was configured, as long as no earlier action set Skip.
					if (! Skip) {
						
						// In simulation nothing is saved, so the header edits stay only on the
						// opened object.
						if (ProcessSpecificCLI.SIMULATE) {
						}
						else {
							System.out.println(" %% Commiting all Updates Now for Job: " + login.getName() );
							Objbroker.common.saveAndCloseObject(login);
						}
					}
				}
			}
		}
	}
}
