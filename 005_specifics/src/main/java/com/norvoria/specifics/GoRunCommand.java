/*
 * Runs a command-line batch over STORAGE objects. It reads options into the static fields of
 * ProcessSpecificCLI, gets an object broker and credentials from StandardInitiator, searches
 * STORAGE objects by the -name value and narrows them with the optional regex filters. Each
 * remaining object is reopened, optionally displayed, and gets the requested entry add, update or
 * regex delete. Changes reach the server only when COMMIT is set; otherwise the same steps only
 * print what would be done. The option fields are static and shared, so parameter parsing must
 * fill them before the search starts.
 */
package com.norvoria.specifics;

import com.norvoria.AECredentials;
import com.norvoria.objects.ObjectBroker;
import com.norvoria.std.HelpLabels;
import com.norvoria.std.ProcessSpecCLI;
import com.norvoria.std.StandardInitiator;
import com.norvoria.std.StandardVersion;
import com.norvoria.std.ObjectUtils;
import com.norvoria.std.consistencyUtils;
import com.uc4.api.SearchResultItem;
import com.uc4.api.objects.ResourceItem;
import com.uc4.api.objects.Storage;
import com.uc4.api.objects.UC4Object;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.apache.commons.cli.ParseException;
import org.xml.sax.SAXException;

public class GoRunCommand
{
    
    /**
     * Exits with the CLI's credential or parameter return code, or with 999 on a bad regex.
     * Otherwise it returns after handling every filtered STORAGE, even when none matched.
     */
    public static void main(String[] args) throws InstantiationException, IllegalAccessException, IOException, ParseException, XPathExpressionException, ParserConfigurationException, SAXException
    {
        
        // The constructor already parses args into the static option fields, so -h exits here,
        // before any connection is set up; its own boolean result is not kept.
        ProcessSpecificCLI pr = new ProcessSpecificCLI(args);
            
        StandardInitiator ini = new StandardInitiator(args,new StandardVersion().getMinAEVersion());
        
        //Global OBJECT Broker
        ObjectBroker Objbroker = ini.getBroker();
        
        AECredentials creds = ini.getCreds();
        if (creds == null)
        {
            // Without credentials nothing can be searched, so the run stops before the parameters
            // are checked again.
            System.exit(ProcessSpecificCLI.RETURNCODECREDERROR);
        }
        
        // Parsing runs a second time. ERROR_FREE is static and never set back to true, so an error
        // found by the constructor's call also makes this call return false.
        boolean SpecParamOk = pr.processSpecificParameters(args);
        if (!SpecParamOk)
        {
            System.exit(ProcessSpecificCLI.RETURNCODEPARAMERROR);
        }

        
        if (ProcessSpecificCLI.SIMULATE)
        {
            System.out.println(HelpLabels.DISPLAY_SIMULATION);
        }
        if (ProcessSpecCLI.SIMULATE)
        {
            System.out.println(HelpLabels.DISPLAY_SIMULATION);
        }
        
        //get global list of STORAGE
        List<SearchResultItem>   GlobalList     = Objbroker.searches.searchStorages(ProcessSpecCLI.NAME);
                
        //Filtered List of STORAGE based on -f parameters
        List<SearchResultItem>   FilteredList   = new ArrayList<SearchResultItem>();
        
        // The try covers both the delete-regex precheck and every filter match, so any bad pattern
        // ends up in the single handler below.
        try
        {
            int OldProgress     = 0;
            // The delete regex is checked here as well, before any STORAGE is changed.
            Pattern.compile(ProcessSpecificCLI.U_STORAGE_DELETE);
            System.out.println("Filtering Progress:");
        
            // Without any filter option no object is opened here, and FilteredList becomes the
            // same list object as GlobalList. Objects that cannot be opened are then dropped only
            // by the null check in the processing loop.
            if (ProcessSpecificCLI.IS_FILTERS)
            {
                for (int i=0; i < GlobalList.size(); i++)
                {
                    //Print PROGRESS %
                    int progress    =   i*100 / GlobalList.size();
                    // Progress is i*100/size with integer division, so 4 objects give 0, 25, 50,
                    // 75. It prints only when the value changes, and since OldProgress starts at 0
                    // the 0% step never prints.
                    if (OldProgress != progress)
                    {
                        String data = progress +"% " + " ";
                        System.out.write(data.getBytes());
                    }
                    OldProgress     =   progress;
            
                    //open object
                    Storage obj = (Storage) Objbroker.common.openObject(GlobalList.get(i).getName(),true);

                    //filter processing - NAME
                    // An object that cannot be opened is dropped.
                    boolean ObjSelected = obj != null;
                    // Filters combine as AND: each non-empty one is tested only while the object
                    // is still selected. String.matches needs the whole value to match, so 'ABC'
                    // rejects 'ABC.X' while '.*ABC.*' accepts it. An empty filter string turns
                    // that filter off.
                    if ( ObjSelected && !ProcessSpecificCLI.F_NAME.equals(""))
                    {
                        if (!obj.getName().matches(ProcessSpecificCLI.F_NAME))
                        {
                            ObjSelected     = false;
                        }
                    }    
                    //filter processing - ARCHIVE KEY1
                    if ( ObjSelected && !ProcessSpecificCLI.F_ARCHIVE1.equals(""))
                    {
                        if (!obj.header().getArchiveKey1().matches(ProcessSpecificCLI.F_ARCHIVE1))
                        {
                            ObjSelected     = false;
                        }
                    }    
                    //filter processing - ARCHIVE KEY2
                    if ( ObjSelected && !ProcessSpecificCLI.F_ARCHIVE2.equals(""))
                    {
                        if (!obj.header().getArchiveKey2().matches(ProcessSpecificCLI.F_ARCHIVE2))
                        {
                            ObjSelected     = false;
                        }
                    }
                                        
                    //filter processing - TITLE
                    if ( ObjSelected && !ProcessSpecificCLI.F_TITLE.equals(""))
                    {
                        if (!obj.header().getTitle().matches(ProcessSpecificCLI.F_TITLE))
                        {
                            ObjSelected     = false;
                        }
                    }
                    
                    
                    //add to List
                    if ( ObjSelected )
                    {
                        // The search result item is kept rather than the opened object, because
                        // the loop below reopens each one by name.
                        FilteredList.add(GlobalList.get(i));
                    }

                    
                }
            }
            else
            {
                //move it from Global List to FilteredList
                FilteredList    =   GlobalList;
            }
        }        
        catch (PatternSyntaxException e)
        {
            System.out.println(" -- Internal Error. The Regular Expression Used for one of the Filters is invalid - See Error Below: " + e.getDescription());
            System.out.println("\t\t" + e.toString());
            System.out.println(" %% HINT: '*' and '+' are NOT valid Regular Expressions on their own. '*' marks '0 or more' and '+' marks '1 or more', but you need to specify a preceeding character or string");
            System.out.println(" %% HINT: Ex: invalid expressions: '*ABC*', '*.123', '+DEF'. Valid expressions: '.*ABC.*', '.*.123', '.+DEF' ");

            // An invalid filter or delete regex ends the whole run with 999 before any STORAGE is processed.
            System.exit(999);
            
        }
       
        // An empty list is reported but is not an error; the loop below does nothing and main
        // returns normally.
        if ( FilteredList.size() == 0)
        {
            System.out.println(" %% => No STORAGE Was Found for name: "+ProcessSpecificCLI.F_NAME);
        }
        
        
        for (int i=0; i < FilteredList.size(); i++)
        {
             
            //Get Object Name
            String ObjectName   = FilteredList.get(i).getName();
            // The title comes from the search result and is used only in the processing message.
            String ObjectTitle  = FilteredList.get(i).getTitle();
            
            
           
            //open object
            UC4Object obj;
            
            //if commit mode, simulation parameters for openObject are valued false
            if (ProcessSpecCLI.COMMIT)
            {
                // In commit mode the object is reclaimed first and opened with false for the
                // simulation flag. Otherwise it is opened with true, as during filtering.
                Objbroker.common.reclaimObject(FilteredList.get(i).getName());                    
                obj = Objbroker.common.openObject(ObjectName,false);
            }
            else
            {
                obj = Objbroker.common.openObject(ObjectName,true);
            }
                
                
            // Objects that cannot be opened are passed over without any message.
            if (obj != null)
            {
                Storage store = (Storage)obj;
                
                // Skip is not changed anywhere in this method, so each step below runs whenever
                // its own option is set.
                boolean Skip        =   false;
                System.out.println(" ++  => Processing Matching STORAGE: [ "+ObjectName+" | "+ObjectTitle+" ] ");

                if ( !Skip && ProcessSpecificCLI.D_HEADER)
                {
                    ObjectUtils.displaySTORAGEHeader(store);
                }
                if ( !Skip && ProcessSpecificCLI.D_SPECIFIC)
                {
                    ObjectUtils.displaySTORAGESpec(store);
                }

                // getStoragePattern splits the add value into three parts. ProcessSpecificCLI
                // accepts the value only if checkStoragePattern passes, and its message names the
                // parts as entry name, file path and version, passed here in that order.
                if ( !Skip && !ProcessSpecificCLI.U_STORAGE_ADD.equals("") )
                {
                    //convert String to STRING[]
                    String [] arr   = consistencyUtils.getStoragePattern(ProcessSpecificCLI.U_STORAGE_ADD);
                    
                    //add to STORAGE the file
                    if (ProcessSpecCLI.COMMIT) { Objbroker.storages.addStorageEntryBinary(store.getName(), arr[0],arr[1],arr[2]); }
                    // Add and update, like deletion below, change the STORAGE only with COMMIT.
                    System.out.println("\t ++ UPDATE: Storage Entry Marked for Creation: ["+arr[0]+" | "+arr[1]+" | "+arr[2]+" ]");
                }
                if ( !Skip && !ProcessSpecificCLI.U_STORAGE_UPDATE.equals("") )
                {
                    //convert String to STRING[]
                    String [] arr   = consistencyUtils.getStoragePattern(ProcessSpecificCLI.U_STORAGE_UPDATE);
                    
                    //update the STORAGE entry
                    if (ProcessSpecCLI.COMMIT) { Objbroker.storages.updateStorageEntryBinary(store.getName(), arr[0],arr[1],arr[2]); }
                    // The message prints in both modes, so in simulation it lists the planned
                    // change.
                    System.out.println("\t ++ UPDATE: Storage Entry Marked for Update: ["+arr[0]+" | "+arr[1]+" | "+arr[2]+" ]");
                }
                // Delete takes a regex, not the three-part pattern. Every resource whose whole
                // name matches is listed and is removed only under COMMIT. The pattern was already
                // compiled before filtering, so an invalid one has ended the run by now.
                if ( !Skip && !ProcessSpecificCLI.U_STORAGE_DELETE.equals("") )
                {
                    //-- get resources of STORAGE as ARRAY
                    ArrayList<ResourceItem> items   =   Objbroker.storages.getResourcesAsArray(store);
                    
                    for (int j=0; j<items.size(); j++)
                    {
                        ResourceItem item = items.get(j);
                        
                        //Action: DELETE
                        if (item.getName().matches(ProcessSpecificCLI.U_STORAGE_DELETE))
                        {
                            System.out.println("\t ++ UPDATE: Matching Storage Entry Marked for Deletion: "+item.getName());
                            
                            if (ProcessSpecCLI.COMMIT )
                            {
                                Objbroker.storages.deleteStorageEntry(store, item);
                            }
                                                        
                        }
                        
                        
                    }
                }
                
                
                
                if ( !Skip && !ProcessSpecCLI.SIMULATE  )
                {
                }
            }
            //end of FILTERED MATCHING OBJECTS
            
        }
        
    }
    
    
    

}
