/*
 * Bulk-edits SQL and secure-SQL VARA objects found by a name search. main gets a broker and
 * credentials from the initiator, then parses the process options into static fields of
 * ProcessSpecificCLI. It searches VARAs by name and, when filters are given, narrows the hits. It
 * then reopens each remaining hit, prints the requested tabs, applies the requested edits and
 * saves. Changes reach the server only after the commit option has turned SIMULATE off; otherwise
 * every edit is made on the opened object and printed, but never saved.
 */
package com.norvoria.specifics;

import com.norvoria.AECredentials;
import com.norvoria.objects.ObjectBroker;
import com.norvoria.std.HelpLabels;
import com.norvoria.std.ObjectUtils;
import com.norvoria.std.StandardInitiator;
import com.norvoria.std.consistencyUtils;
import com.uc4.api.SearchResultItem;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.UC4Object;
import com.uc4.api.objects.Variable;
import com.uc4.api.objects.VariableAttributes.Source;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.apache.commons.cli.ParseException;
import org.xml.sax.SAXException;

public class GoRunCommand {

	/**
	 * 
	 * Entry Point for the Application.
	 * 
	 * @param args
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws IOException
	 * @throws ParseException
	 * @throws XPathExpressionException
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * 
	 */
	public static void main(String[] args) throws InstantiationException, IllegalAccessException, IOException, ParseException,
			XPathExpressionException, ParserConfigurationException, SAXException {

		// The initiator reads the shared connection options from args and is given
		// Version.MinimumAEVersion; its broker is used for every search, open and save below.
		StandardInitiator ini = new StandardInitiator(args, Version.MinimumAEVersion);
		ObjectBroker Objbroker = ini.getBroker();
		AECredentials creds = ini.getCreds();
		ProcessSpecificCLI pr = new ProcessSpecificCLI();
		// A null credential object ends the run before the process options are parsed or the
		// server is searched.
		if (creds == null) {
			System.exit(ProcessSpecificCLI.RETURNCODECREDERROR);
		}

		// Fills the static option fields read below; it must run before the search, since NAME,
		// the filters and the update values are unset until then.
		boolean SpecParamOk = pr.processSpecificParameters(args);

		if (!SpecParamOk) {
			System.exit(ProcessSpecificCLI.RETURNCODEPARAMERROR);
		}

		if (ProcessSpecificCLI.SIMULATE) {
			System.out.println(HelpLabels.DISPLAY_SIMULATION);
		}
		// Search all VARA objects matching the name pattern
		List<SearchResultItem> GlobalList = Objbroker.searches.searchVaras(ProcessSpecificCLI.NAME); 
		// Filled in the loop only when a filter option was given; otherwise it is replaced by
		// GlobalList itself.
		List<SearchResultItem> FilteredList = new ArrayList<SearchResultItem>(); 
		//Apply Custom Filters in this place if needed
		try {
			int OldProgress = 0;
			// The parameter delete regex is checked here as well, before any VARA is saved.
			Pattern.compile(ProcessSpecificCLI.U_VARA_SQL_DEL_SEC_PARM);
			System.out.println("Filtering Progress:");
			// Without any F_ option, every search hit goes on without being opened here, so the
			// SQL/SQL_SEC source check below is skipped as well.
			if (ProcessSpecificCLI.IS_FILTERS) {
				for (int i = 0; i < GlobalList.size(); i++) {
					// Show filtering progress
					int progress = i * 100 / GlobalList.size();
					// progress is the integer percent of hits already scanned and is printed only
					// when it changes: with 250 hits, i=0 gives 0 (not printed, since OldProgress
					// starts at 0), i=3 gives 1 and prints "1% ", i=4 still gives 1, i=5 gives 2.
					if (OldProgress != progress) {
						final String data = progress + "% " + " ";
						System.out.write(data.getBytes());
					}
					OldProgress = progress;
					// Apply Other Filters
					Variable obj = (Variable) Objbroker.common.openObject(GlobalList.get(i).getName(), true);
					// A hit that fails to open is dropped, and each later check tests ObjSelected
					// first, so a null object is never dereferenced.
					boolean ObjSelected = obj != null;

					// An empty filter value turns that filter off; a non-empty one must match the
					// whole text because String.matches anchors both ends, so ABC does not match
					// XABC but .*ABC does.
					if (ObjSelected && !ProcessSpecificCLI.F_NAME.equals(""))
						if (!obj.getName().matches(ProcessSpecificCLI.F_NAME))
							ObjSelected = false;
					if (ObjSelected && !ProcessSpecificCLI.F_ARCHIVE1.equals(""))
						if (!obj.header().getArchiveKey1().matches(ProcessSpecificCLI.F_ARCHIVE1))
							ObjSelected = false;
					if (ObjSelected && !ProcessSpecificCLI.F_ARCHIVE2.equals(""))
						if (!obj.header().getArchiveKey2().matches(ProcessSpecificCLI.F_ARCHIVE2))
							ObjSelected = false;
					if (ObjSelected && !ProcessSpecificCLI.F_TITLE.equals(""))
						if (!obj.header().getTitle().matches(ProcessSpecificCLI.F_TITLE))
							ObjSelected = false;
					// Only SQL and SEC SQL VARA objects are kept
					if (ObjSelected && obj.attributes().getSource() != Source.SQL && obj.attributes().getSource() != Source.SQL_SEC)
						ObjSelected = false;

					if (ObjSelected)
						FilteredList.add(GlobalList.get(i));
				}
			} else {
				FilteredList = GlobalList;
			}
		} catch (PatternSyntaxException e) {
			// Reached by the delete-pattern check or by any filter regex failing inside matches;
			// exit code 999 stops the run before the processing loop opens anything for update.
			System.out.println(" -- Internal Error. The Regular Expression Used for one of the Filters is invalid - See Error Below: "
					+ e.getDescription());
			System.out.println("\t\t" + e.toString());
			System.out.println(" %% HINT: '*' and '+' are NOT valid Regular Expressions on their own. '*' marks '0 or more' and '+' marks '1 or more', but you need to specify a preceeding character or string");
			System.out.println(" %% HINT: Ex: invalid expressions: '*ABC*', '*.123', '+DEF'. Valid expressions: '.*ABC.*', '.*.123', '.+DEF' ");
			System.exit(999);
		}
		// Process Filtered List of Objects Now
		if (FilteredList.size() == 0) {
			System.out.println(" %% => No VARA Was Found for name: " + ProcessSpecificCLI.F_NAME);
		}
		// Each selected hit is opened again here, and the printed name and title come from the
		// search result, not from the opened object.
		for (int i = 0; i < FilteredList.size(); i++) {
			String ObjectName = FilteredList.get(i).getName();
			String ObjectTitle = FilteredList.get(i).getTitle();
			boolean ErrorFound = false;
			UC4Object obj;
			if (ProcessSpecificCLI.COMMIT) { // open the object again in non Simulation mode if commit is requested.
				// In commit mode, reclaimObject runs on the name before the open with false as
				// second argument; in simulation the open uses true, the same argument as the
				// filter loop.
				Objbroker.common.reclaimObject(FilteredList.get(i).getName());
				obj = Objbroker.common.openObject(ObjectName, false);
			} else
				obj = Objbroker.common.openObject(ObjectName, true);

			// A hit that fails to open is passed over with no message and no save.
			if (obj != null)
			{
				Variable var = (Variable) obj;
				boolean Skip = false;

				System.out.println(" ++  => Processing Matching VARA: [ " + ObjectName + " | " + ObjectTitle + " ] ");
				// Display options only print and run before the updates, so the values shown are
				// those loaded from the server.
				if (!Skip && ProcessSpecificCLI.D_ATTRIBUTES) {
					ObjectUtils.displayVARAAttr(var);
				}
				if (!Skip && ProcessSpecificCLI.D_HEADER) {
					ObjectUtils.displayVARAHeader(var);
				}
				if (!Skip && ProcessSpecificCLI.D_SPECIFIC) {
					if (var.attributes().getSource() == Source.SQL)
						ObjectUtils.displayVarSQLSpec(var);
					if (var.attributes().getSource() == Source.SQL_SEC)
						ObjectUtils.displayVarSECSQLSpec(var);
				}

				// getUpdatePattern splits the option value; element 0 is used as the regex and
				// element 1 as the replacement in String.replaceAll, so every match is replaced
				// and $n group references work. Example: connection DB_TEST with elements TEST and
				// PROD becomes DB_PROD.
				if (!Skip && !ProcessSpecificCLI.U_VARA_SQL_CONNECTION.equals("")) {
					String[] Patterns = consistencyUtils.getUpdatePattern(ProcessSpecificCLI.U_VARA_SQL_CONNECTION);
					String newValue = "";
					String oldValue = "";
					if (var.attributes().getSource() == Source.SQL) {
						// The connection is an object name, so it is edited as text and wrapped in
						// a new UC4ObjectName.
						oldValue = var.sql().getConnection().toString();
						newValue = oldValue.replaceAll(Patterns[0], Patterns[1]);
						var.sql().setConnection(new UC4ObjectName(newValue));
					}
					if (var.attributes().getSource() == Source.SQL_SEC) {
						oldValue = var.sqlSecure().getConnection().toString();
						newValue = oldValue.replaceAll(Patterns[0], Patterns[1]);
						var.sqlSecure().setConnection(new UC4ObjectName(newValue));
					}
					// Printed for any source; for a VARA that is neither SQL nor SQL_SEC, both
					// values stay empty and nothing was changed.
					System.out.println("\t ++ UPDATE: SQL Connection Change from: " + oldValue + " To: " + newValue);
				}

				// Same regex replacement as the connection, applied to the login object name.
				if (!Skip && !ProcessSpecificCLI.U_VARA_SQL_LOGIN.equals("")) {
					String[] Patterns = consistencyUtils.getUpdatePattern(ProcessSpecificCLI.U_VARA_SQL_LOGIN);
					String newValue = "";
					String oldValue = "";
					if (var.attributes().getSource() == Source.SQL) {
						oldValue = var.sql().getLogin().toString();
						newValue = oldValue.replaceAll(Patterns[0], Patterns[1]);
						var.sql().setLogin(new UC4ObjectName(newValue));
					}
					if (var.attributes().getSource() == Source.SQL_SEC) {
						oldValue = var.sqlSecure().getLogin().toString();
						newValue = oldValue.replaceAll(Patterns[0], Patterns[1]);
						var.sqlSecure().setLogin(new UC4ObjectName(newValue));
					}
					System.out.println("\t ++ UPDATE: Login Change from: " + oldValue + " To: " + newValue);
				}

				// Same regex replacement, on the whole statement text; a pattern that matches
				// nothing writes the statement back unchanged, but the change line is still
				// printed.
				if (!Skip && !ProcessSpecificCLI.U_VARA_SQL_STATEMENT.equals("")) {
					String[] Patterns = consistencyUtils.getUpdatePattern(ProcessSpecificCLI.U_VARA_SQL_STATEMENT);
					String newValue = "";
					String oldValue = "";
					if (var.attributes().getSource() == Source.SQL) {
						oldValue = var.sql().getSqlStatement();
						newValue = oldValue.replaceAll(Patterns[0], Patterns[1]);
						var.sql().setSqlStatement(newValue);
					}
					if (var.attributes().getSource() == Source.SQL_SEC) {
						oldValue = var.sqlSecure().getSqlStatement();
						newValue = oldValue.replaceAll(Patterns[0], Patterns[1]);
						var.sqlSecure().setSqlStatement(newValue);
					}
					System.out.println("\t ++ UPDATE: SQL Statement Change from: " + oldValue + " To: " + newValue);
				}

				// Same regex replacement, on the result format string.
				if (!Skip && !ProcessSpecificCLI.U_VARA_SQL_RESULT_FORM.equals("")) {
					String[] Patterns = consistencyUtils.getUpdatePattern(ProcessSpecificCLI.U_VARA_SQL_RESULT_FORM);
					String newValue = "";
					String oldValue = "";
					if (var.attributes().getSource() == Source.SQL) {
						oldValue = var.sql().getResultFormat();
						newValue = oldValue.replaceAll(Patterns[0], Patterns[1]);
						var.sql().setResultFormat(newValue);
					}
					if (var.attributes().getSource() == Source.SQL_SEC) {
						oldValue = var.sqlSecure().getResultFormat();
						newValue = oldValue.replaceAll(Patterns[0], Patterns[1]);
						var.sqlSecure().setResultFormat(newValue);
					}
					System.out.println("\t ++ UPDATE: Result Format Change from: " + oldValue + " To: " + newValue);
				}

				// The parser has already checked the value as Y or N in either case; Y switches
				// the setting on and N off, so at most one of these two blocks applies.
				if (!Skip && ProcessSpecificCLI.U_VARA_SQL_APPLY_LOGIN.equalsIgnoreCase("Y")) {
					if (var.attributes().getSource() == Source.SQL) {
						var.sql().setApplyUserLogin(true);
					}
					if (var.attributes().getSource() == Source.SQL_SEC) {
						var.sqlSecure().setApplyUserLogin(true);
					}
					System.out.println("\t ++ UPDATE: VARA Apply Default User login is ON.");
				}

				if (!Skip && ProcessSpecificCLI.U_VARA_SQL_APPLY_LOGIN.equalsIgnoreCase("N")) {
					if (var.attributes().getSource() == Source.SQL) {
						var.sql().setApplyUserLogin(false);
					}
					if (var.attributes().getSource() == Source.SQL_SEC) {
						var.sqlSecure().setApplyUserLogin(false);
					}
					System.out.println("\t ++ UPDATE: VARA Apply Default User login is OFF.");
				}

				// Only secure-SQL VARAs hold a parameter list here; SQL VARAs get a notice and are
				// left as they are.
				if (!Skip && !ProcessSpecificCLI.U_VARA_SQL_ADD_SEC_PARM.equals("")) {
					if (var.attributes().getSource() == Source.SQL) {
						System.out.println("\t %% This Option Is Not Supported for SQL VARA Objects.");
					} else if (var.attributes().getSource() == Source.SQL_SEC) {
						// The raw option value is added as one new parameter entry.
						String newParam = ProcessSpecificCLI.U_VARA_SQL_ADD_SEC_PARM;
						var.sqlSecure().add(newParam);
						System.out.println("\t ++ UPDATE: Adding Parameter in SEC SQL VARA: " + newParam);
					}
				}
				if (!Skip && !ProcessSpecificCLI.U_VARA_SQL_DEL_SEC_PARM.equals("")) {
					if (var.attributes().getSource() == Source.SQL) {
						System.out.println("\t %% This Option Is Not Supported for SQL VARA Objects.");
					} else if (var.attributes().getSource() == Source.SQL_SEC) {
						String ParamPattern = ProcessSpecificCLI.U_VARA_SQL_DEL_SEC_PARM;
						// Collect all parameters, drop the matching ones, then rebuild the parameter list
						Iterator<String> ParamIt = var.sqlSecure().iterator();
						ArrayList<String> TempAllParamHolder = new ArrayList<String>();
						// count ends as the total number of parameters and gives each entry a
						// 1-based position as it is read.
						int count = 0;
						ArrayList<Integer> IndexesToRemove = new ArrayList<Integer>();
						while (ParamIt.hasNext()) {
							count++;
							String CurrentParam = ParamIt.next();
							TempAllParamHolder.add(CurrentParam);
							// matches needs the whole parameter text to fit, so PWD removes only
							// an entry that is exactly PWD, while PWD.* removes every entry
							// starting with it.
							if (CurrentParam.matches(ParamPattern)) {
								System.out.println("\t ++ UPDATE: Parameter Marked for Deletion: " + count + " :  " + CurrentParam);
								IndexesToRemove.add(count);
							}
						}
						// Removal runs from the last marked position back to the first so earlier
						// positions stay valid: with A, B, C where B and C match, IndexesToRemove
						// is [2, 3]; index 2 removes C, then index 1 removes B, leaving [A].
						for (int t = IndexesToRemove.size() - 1; t >= 0; t--) {
							int idx = IndexesToRemove.get(t) - 1;
							TempAllParamHolder.remove(idx);
						}
						// Now Remove ALL parameters from VARA Object...
						for (int d = count - 1; d >= 0; d--) {
							// Clears all count original entries from the highest position down;
							// the loop below then adds the survivors back in their original order.
							var.sqlSecure().remove(d);
						}
						for (int g = 0; g < TempAllParamHolder.size(); g++) {
							var.sqlSecure().add(TempAllParamHolder.get(g));
						}
					}
				}
				if (!Skip && !ProcessSpecificCLI.U_VARA_SQL_UPD_SEC_PARM.equals("")) {

				}

				// Only this step writes to the server: in simulation every edit above stays on the
				// opened object, and with commit each object is saved and closed before the next
				// is opened.
				if (!Skip && !ProcessSpecificCLI.SIMULATE && !ErrorFound) {
					System.out.println(" %% Commiting all Updates Now for Job: " + var.getName() + "\n");
					Objbroker.common.saveAndCloseObject(var);
				}
			}
		}
	}
}
