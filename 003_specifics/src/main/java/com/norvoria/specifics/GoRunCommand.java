/*
 * Renames Automation Engine objects and folders found by a name search, after optional regex
 * filtering of the results. The flow is: standard credential options, then tool-specific options,
 * then connection and an optional server version check, then search, filtering and renaming. The
 * options set by ProcessSpecificCLI are static fields that this method reads. In pattern mode
 * every selected item gets a literal substring replacement. Otherwise exactly one match must
 * remain, and it is renamed to the given target. Changes reach the server only when COMMIT is set;
 * without it each planned rename is just printed.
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
import com.uc4.api.SearchResultItem;
import com.uc4.api.objects.IFolder;
import com.uc4.communication.Connection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.apache.commons.cli.ParseException;
import org.xml.sax.SAXException;

public class GoRunCommand {

	public static void main(String[] args) throws InstantiationException, IllegalAccessException, IOException, ParseException, XPathExpressionException, ParserConfigurationException, SAXException {

		ProcessedStdCliOptions std = ProcessStandardCLI.processStdCredentials(args);

		AECredentials creds = std.getCreds();
		// Missing credentials end the run before the specific options are parsed or any connection
		// is made.
		if (creds == null) {System.exit(ProcessSpecificCLI.RETURNCODECREDERROR);}


		ProcessSpecificCLI pr = new ProcessSpecificCLI();
		boolean SpecParamOk = pr.processSpecificParameters(args);

		if (!SpecParamOk) {System.exit(ProcessSpecificCLI.RETURNCODEPARAMERROR);}

		// SIMULATE is cleared by processSpecificParameters when the commit option is present.
		if (ProcessSpecificCLI.SIMULATE) { System.out.println(HelpLabels.DISPLAY_SIMULATION); }


		Connection ClientConnection = ConnectionManager.connectToClient(creds);

		// Creation of the main broker object.
		ObjectBroker Objbroker = new ObjectBroker(ClientConnection, true);


		String version = Objbroker.automationEngine.getServerVersion();


		// The compatibility check can be skipped through the standard options; an incompatible
		// server ends the run with code 99.
		if (std.getSkipVersion() == false) {
			if (VersionUtils.isCompatible(version, Version.MinimumAEVersion) == false) {
				System.out.println(" -- Error: Incompatible Version. Minimum AE Version: " + Version.MinimumAEVersion );
				System.exit(99);
			}
		}


		List<SearchResultItem> SelectedList = new ArrayList<SearchResultItem> ();
		List<SearchResultItem> GlobalList = Objbroker.searches.searchObject(ProcessSpecificCLI.NAME);

		// Apply the optional regex filters to the search results.
		try {

			// The filters run in the order title, folder, type, name, and an empty filter string
			// skips its test. String.matches must match the whole value, so the filter "ABC"
			// rejects "JOBS.ABC" while ".*ABC.*" accepts it.
			for (int i=0; i < GlobalList.size(); i++) {

				boolean itemSelected = true;

				if (itemSelected && ! ProcessSpecificCLI.F_TITLE.equals("")) {         if (! GlobalList.get(i).getTitle().matches(ProcessSpecificCLI.F_TITLE)) { itemSelected = false; } }
				if (itemSelected && ! ProcessSpecificCLI.F_FOLDER.equals("")) {        if (! GlobalList.get(i).getFolder().matches(ProcessSpecificCLI.F_FOLDER)) { itemSelected = false; } }
				if (itemSelected && ! ProcessSpecificCLI.F_TYPE.equals("")) {          if (! GlobalList.get(i).getObjectType().matches(ProcessSpecificCLI.F_TYPE)) { itemSelected = false; } }
				if (itemSelected && ! ProcessSpecificCLI.F_NAME.equals("")) {          if (! GlobalList.get(i).getName().matches(ProcessSpecificCLI.F_NAME)) { itemSelected = false; } }

				if (itemSelected) { SelectedList.add(GlobalList.get(i)); }

			}

		} catch (PatternSyntaxException e) {

			// Any invalid filter regex aborts the whole run with code 999, before any rename is
			// attempted.
			System.out.println(" -- Internal Error. The Regular Expression Used for one of the Filters is invalid - See Error Below: " + e.getDescription());
			System.out.println("\t\t" + e.toString());
			System.out.println(" %% HINT: '*' and '+' are NOT valid Regular Expressions on their own. '*' marks '0 or more' and '+' marks '1 or more', but you need to specify a preceeding character or string");
			System.out.println(" %% HINT: Ex: invalid expressions: '*ABC*', '*.123', '+DEF'. Valid expressions: '.*ABC.*', '.*.123', '.+DEF' ");
			System.exit(999);


		}


		// An empty selection is not treated as a failure and exits with code 0.
		if (SelectedList.isEmpty() == true) { System.out.println(" %% No Object Matching Name " + ProcessSpecificCLI.NAME + " Were Found."); System.exit(0);}

		String Source = "";
		String Target = "";


		// Pattern rename: the replacement is applied to every selected object or folder.


		if (ProcessSpecificCLI.OBJECT_SOURCE_IS_REGEX) {

			// Element 0 of the pattern is the text to find and element 1 is its replacement.
			String[] Patterns = (consistencyUtils.getUpdatePattern(ProcessSpecificCLI.O_PAT_NAME));
			Source = Patterns[0];
			Target = Patterns[1];

			for (int i=0; i < SelectedList.size(); i++) {

				SearchResultItem item = SelectedList.get(i);
				if (item.getObjectType().equals("FOLD") == false) {


					String OriginalName = item.getName();
					// String.replace is literal and replaces every occurrence, so "JOBS.ABC.ABC"
					// with ABC to DEF becomes "JOBS.DEF.DEF".
					String NewName = OriginalName.replace(Source, Target);

					// For an object, the folder in the search result is the folder that holds it,
					// and renameObject receives it.
					IFolder tFolder = Objbroker.folders.getFolderByFullPathName(item.getFolder());

					System.out.println("    %% Object Marked for Renaming: [ " + item.getObjectType() + " | " + item.getName() + " | " + tFolder.fullPath() + " ] => [ " + NewName + " ] ");

					if (ProcessSpecificCLI.COMMIT) {

						System.out.println("%% => Commiting Rename Operation Now. ");

						// Both calls address the object by its original name, with the reclaim
						// coming first.
						Objbroker.common.reclaimObject(OriginalName);
						Objbroker.common.renameObject(OriginalName, NewName, tFolder);

					}

				} else {

					String OriginalName = item.getName();
					String NewName = OriginalName.replace(Source, Target);


					System.out.println("    %% Folder Marked for Renaming: [ " + item.getObjectType() + " | " + item.getName() + " | " + item.getFolder() + " ] => [ " + NewName + " ] ");

					// For a folder, the folder itself is the rename target, so its own path is
					// built as parent path plus "/" plus name.
					IFolder tFolder = Objbroker.folders.getFolderByFullPathName(item.getFolder() + "/" + item.getName());

					if (ProcessSpecificCLI.COMMIT) {

						System.out.println("%% => Commiting Rename Operation Now. ");
						Objbroker.common.renameFolder(tFolder, NewName);

					}

				}


			}


		}	else  {

			// In exact-name mode, element 1 of the parsed value is used as the new name.
			String[] Patterns = (consistencyUtils.getUpdatePattern(ProcessSpecificCLI.O_REG_NAME));
			Source = Patterns[0];
			Target = Patterns[1];


			// single object - easy

			if (SelectedList.size() != 1) {
				// An empty selection already exited above, so this branch covers two or more
				// matches and exits with code 1.
				System.out.println(" -- Error: Name matched several objects. Please report this. Name: " + ProcessSpecificCLI.NAME);
				System.exit(1);

			} else {

				SearchResultItem item = SelectedList.get(0);
				IFolder tFolder = Objbroker.folders.getFolderByFullPathName(item.getFolder());

				System.out.println("	 %% Renaming: [ Source Object | Target Object | Target Location | Object Type ] => [ " + item.getName() + " | " + Target + " | " + tFolder.fullPath() + " | " + item.getObjectType() + " ]");

				if (ProcessSpecificCLI.COMMIT) {

					System.out.println("	 %% => Commiting Rename Operation Now. ");
					Objbroker.common.reclaimObject(item.getName());
					Objbroker.common.renameObject(item.getName(), Target, tFolder) ;

				}

			}

		}




	}
}
