/*
 * Runs a command-line tool that selects VARA objects and applies display, restore, title and
 * archive-key updates to them. It first reads credentials and then the tool-specific options,
 * which fill the static ProcessSpecCLI fields that every later step reads, so that call must come
 * before any searching. After connecting and checking the server version, it searches variables by
 * name and opens each hit to test the regex filters, keeping only the matches. Each match is then
 * opened again, reclaimed first when committing, and changes are saved only when not simulating.
 */
package com.norvoria.specifics;

import com.norvoria.AECredentials;
import com.norvoria.ConnectionManager;
import com.norvoria.objects.ObjectBroker;
import com.norvoria.std.HelpLabels;
import com.norvoria.std.ObjectUtils;
import com.norvoria.std.ProcessSpecCLI;
import com.norvoria.std.ProcessStandardCLI;
import com.norvoria.std.VersionUtils;
import com.norvoria.std.consistencyUtils;
import com.uc4.api.SearchResultItem;
import com.uc4.api.objects.UC4Object;
import com.uc4.api.objects.Variable;
import com.uc4.communication.Connection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.apache.commons.cli.ParseException;
import org.xml.sax.SAXException;

/** This Class Provides Command Line Execution Utils & Main class for client tool */

public class GoRunCommand
{
    public static void main(String args[]) throws InstantiationException, IllegalAccessException, IOException, ParseException, XPathExpressionException, ParserConfigurationException, SAXException
    {
        /** 1) Understand Parameters */
        AECredentials Credentials = ProcessStandardCLI.processStdCredentials(args).getCreds();
        // A null credential set ends the run with the credential error code before any connection
        // is tried.
        if(Credentials==null) { System.exit(ProcessSpecCLI.RETURNCODECREDERROR); }
        ProcessSpecificCLI pr = new ProcessSpecificCLI();
        // Besides returning success, this call fills the static ProcessSpecCLI fields (filters,
        // update patterns, COMMIT, SIMULATE) that the rest of main reads.
        boolean SpecParamOk = pr.processSpecificParameters(args);
        if(!SpecParamOk) { System.exit(ProcessSpecCLI.RETURNCODEPARAMERROR); }

        /** 2 Establish API Connection to AE Client */
        Connection ClientConnection = ConnectionManager.connectToClient(Credentials);
        ObjectBroker Objbroker = new ObjectBroker(ClientConnection,false);
        String version = Objbroker.automationEngine.getServerVersion();
        // If the server version does not meet Version.MinimumAEVersion, the run stops with exit
        // code 99 before any object is searched or opened.
        if(!VersionUtils.isCompatible(version, Version.MinimumAEVersion)){ System.out.println(" -- Error: Incompatible Version. Minimum AE Version: "+Version.MinimumAEVersion); System.exit(99); }
        if(ProcessSpecCLI.SIMULATE) { System.out.println(HelpLabels.DISPLAY_SIMULATION); }

        // 3) Start Actual Processing Below
        List<SearchResultItem>GlobalList = Objbroker.searches.searchVaras(ProcessSpecCLI.NAME);
        List<SearchResultItem>FilteredList = new ArrayList<SearchResultItem>();

        // => Handles Regular Expression Exceptions
        try
        {
            for(int i=0;i<GlobalList.size();i++)
            {
                // Objects are opened here with the same flag the simulation path uses below, so
                // filtering needs no reclaim step.
                Variable obj = (Variable)Objbroker.common.openObject(GlobalList.get(i).getName(), true);

                // ### Filter Objects based on filter criteria
                boolean ObjSelected = true;
                // An empty filter string turns that filter off, and each test runs only while the
                // object is still selected. String.matches must match the whole value, so F_NAME
                // "ABC" rejects "ABC.VARA" but ".*ABC.*" accepts it. An invalid pattern throws
                // PatternSyntaxException, which the catch below turns into exit code 999.
                if((ObjSelected) && (!ProcessSpecCLI.F_NAME.equals(""))) { if(! obj.getName().matches(ProcessSpecCLI.F_NAME)) { ObjSelected = false; } }
                if((ObjSelected) && (!ProcessSpecCLI.F_ARCHIVE1.equals(""))) { if(! obj.header().getArchiveKey1().matches(ProcessSpecCLI.F_ARCHIVE1)) { ObjSelected = false; } }
                if((ObjSelected) && (!ProcessSpecCLI.F_ARCHIVE2.equals(""))) { if(! obj.header().getArchiveKey2().matches(ProcessSpecCLI.F_ARCHIVE2)) { ObjSelected = false; } }
                if((ObjSelected) && (!ProcessSpecCLI.F_TITLE.equals(""))) { if(! obj.header().getTitle().matches(ProcessSpecCLI.F_TITLE)) { ObjSelected = false; } }
                // The variable's source attribute is compared through its toString text.
                if((ObjSelected) && (!ProcessSpecCLI.F_VARATYPE.equals(""))) { if(! obj.attributes().getSource().toString().matches(ProcessSpecCLI.F_VARATYPE)) { ObjSelected = false; } }
                // The search item is kept, not the opened object, so every match is opened again
                // in the update loop.
                if(ObjSelected) { FilteredList.add(GlobalList.get(i)); }
            }

        }
        catch (PatternSyntaxException e) { System.out.println(" -- Internal Error. The Regular Expression Used for one of the Filters is invalid - See Error Below: " + e.getDescription()); System.out.println("\t\t" + e.toString()); System.out.println(" %% HINT: '*' and '+' are NOT valid Regular Expressions on their own. '*' marks '0 or more' and '+' marks '1 or more', but you need to specify a preceeding character or string"); System.out.println(" %% HINT: Ex: invalid expressions: '*ABC*', '*.123', '+DEF'. Valid expressions: '.*ABC.*', '.*.123', '.+DEF' ");  System.exit(999); }
        if(FilteredList.size()==0)  { System.out.println(" %% => No VARA Was Found for name: " + ProcessSpecCLI.F_NAME); }

        // ### Perform Updates (Commit or Simulation)
        for(int i=0;i<FilteredList.size();i++)
        {
            String ObjectName = FilteredList.get(i).getName();
            String ObjectTitle = FilteredList.get(i).getTitle();
            UC4Object obj = null;
            // When committing, the object is reclaimed first and then opened with false; otherwise
            // it is opened with true and never reclaimed.
            if(ProcessSpecCLI.COMMIT) { Objbroker.common.reclaimObject(FilteredList.get(i).getName()); obj = Objbroker.common.openObject(ObjectName, false); }
            else { obj = Objbroker.common.openObject(ObjectName, true); }

            // If an object cannot be opened and comes back null, it is skipped without output.
            if(obj!=null)
            {
                Variable var = (Variable)obj; // => Cast UC4Object to Variable Object
                boolean Skip = false;
                System.out.println("\n ++  => Processing Matching Object: [ " + ObjectName + " | " + ObjectTitle + " ] ");

                // ### Display Commands goes first and will usually not carry over other info
                if((!Skip) && (ProcessSpecCLI.D_ATTRIBUTES)) { ObjectUtils.displayVARAAttr(var); }
                if((!Skip) && (ProcessSpecCLI.D_HEADER)) { ObjectUtils.displayVARAHeader(var); }

                if((!Skip))
                {
                    // Restoring the previous version takes precedence over restoring a specific
                    // version. Either restore sets Skip, so the title and archive key updates and
                    // the save below never run for that object; the restore closes it instead.
                    if(ProcessSpecCLI.U_RESTORE_PREVIOUS)
                    {
                        System.out.println("\t ++ UPDATE: Variable Marked for Restore to Previous Version: [ " + var.getName() + " | " + var.header().getTitle() + " ]");
                        if(ProcessSpecCLI.COMMIT){ Objbroker.versions.restorePreviousVersion(var.getName()); Objbroker.common.reclaimObject(var.getName()); }
                        Skip = true;
                    }
                }

                if(!Skip)
                {
                    // A value of -1 means no specific version was requested.
                    if(ProcessSpecCLI.U_RESTORE_VERSION != -1)
                    {
                        System.out.println("\t ++ UPDATE: Variable Marked for Restore to Version " + ProcessSpecCLI.U_RESTORE_VERSION + " [ "  +var.getName()+ " | " + var.header().getTitle() + " ]");
                        if(ProcessSpecCLI.COMMIT) { Objbroker.versions.restoreSpecificVersion(var.getName(), ProcessSpecCLI.U_RESTORE_VERSION); Objbroker.common.reclaimObject(var.getName()); }
                        Skip = true;
                    }
                }

                if(!Skip && (!ProcessSpecCLI.U_TITLE.equals("")))
                {
                    // Element 0 of the pair is used as the regex and element 1 as its replacement.
                    // replaceAll replaces every match, so title "OLD_JOB_OLD" with "OLD","NEW"
                    // becomes "NEW_JOB_NEW".
                    String[] Patterns = consistencyUtils.getUpdatePattern(ProcessSpecCLI.U_TITLE);
                    String newValue = var.header().getTitle().replaceAll(Patterns[0],Patterns[1]);
                    System.out.println("\t ++ UPDATE: Job Title Change from: " + var.header().getTitle() + " To: " + newValue);
                    // This change exists only in the opened object until saveAndCloseObject runs
                    // below.
                    var.header().setTitle(newValue);
                }

                if(!Skip && (!ProcessSpecCLI.U_ARCH1.equals("")))
                {
                    // Archive key 1 is rewritten with the same pattern-pair method as the title.
                    String[] Patterns = consistencyUtils.getUpdatePattern(ProcessSpecCLI.U_ARCH1);
                    String newValue = var.header().getArchiveKey1().replaceAll(Patterns[0],Patterns[1]);
                    System.out.println("\t ++ UPDATE: Job Archive Key 1 Change from: " + var.header().getArchiveKey1() + " To: " + newValue);
                    var.header().setArchiveKey1(newValue);
                }


                if(!Skip && (!ProcessSpecCLI.U_ARCH2.equals("")))
                {
                    // Archive key 2 is rewritten with the same pattern-pair method.
                    String[] Patterns = consistencyUtils.getUpdatePattern(ProcessSpecCLI.U_ARCH2);
                    String newValue = var.header().getArchiveKey2().replaceAll(Patterns[0],Patterns[1]);
                    System.out.println("\t ++ UPDATE: Job Archive Key 2 Change from: " + var.header().getArchiveKey2() + " To: " + newValue);
                    var.header().setArchiveKey2(newValue);
                }

              // ### Update Handling
              if(!Skip && !ProcessSpecCLI.SIMULATE)
              {
                // A save happens only when no restore set Skip and simulation is off. In
                // simulation the planned changes are only printed.
                System.out.println(" %% Commiting all Updates Now for Object: " + var.getName());
                Objbroker.common.saveAndCloseObject(var);
              }
            }
        }
    }
}
