/*
 * Collects a snapshot of Automation Engine system overview lists and stores it as one JSON record
 * in a file. main reads the arguments and credentials and checks the list flags that
 * ProcessSpecificCLI sets. It then picks an output file and, for each enabled flag, fetches a list
 * through the ObjectBroker and turns each item into a JSON object under that list's key. If the
 * output file already holds a JSON array, the new record is appended and the whole array is
 * rewritten; otherwise a one-element array is written. formatDate pads time fields so generated
 * names have a fixed width.
 */
package com.norvoria.specifics;

import com.norvoria.AECredentials;
import com.norvoria.ConnectionManager;
import com.norvoria.objects.ObjectBroker;
import com.norvoria.std.HelpLabels;
import com.norvoria.std.StandardInitiator;
import com.norvoria.std.StandardVersion;
import com.uc4.api.DateTime;
import com.uc4.api.systemoverview.AgentListItem;
import com.uc4.api.systemoverview.CacheListItem;
import com.uc4.api.systemoverview.ClientListItem;
import com.uc4.api.systemoverview.QuarantineListItem;
import com.uc4.api.systemoverview.QueueListItem;
import com.uc4.api.systemoverview.ServerListItem;
import com.uc4.api.systemoverview.UserListItem;
import com.uc4.communication.Connection;
import com.uc4.communication.requests.AgentList;
import com.uc4.communication.requests.CacheList;
import com.uc4.communication.requests.ClientList;
import com.uc4.communication.requests.QuarantineList;
import com.uc4.communication.requests.QueueList;
import com.uc4.communication.requests.ServerList;
import com.uc4.communication.requests.UserList;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.apache.commons.cli.ParseException;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.xml.sax.SAXException;

/**
 * This command does the following: Shows AE activity on different screen.
 * AE clients and server info. Attached users etc..
 */

public class GoRunCommand {

	/**
	 * Steps run in a fixed order: credentials and flags are checked before any connection is
	 * opened, and the file is written only after the client connection is closed.
	 */
	public static void main(String[] args) throws InstantiationException, IllegalAccessException, IOException, ParseException, XPathExpressionException, ParserConfigurationException, SAXException {  
		// Build Specif Arguments
		ProcessSpecificCLI pr = new ProcessSpecificCLI(args);
		// The initiator gets the same arguments together with the minimum AE version, and supplies
		// both the broker and the credentials used below.
		StandardInitiator ini = new StandardInitiator(args, new StandardVersion().getMinAEVersion());
		// Every list below is fetched through this broker.
		ObjectBroker Objbroker = ini.getBroker();
		AECredentials creds = ini.getCreds();

		// IF false, exit
		if (creds == null) {
			// A missing credential object ends the run before any connection or file is touched.
			System.exit(ProcessSpecificCLI.RETURNCODECREDERROR);
		}

		// IF false, exit
		boolean SpecParamOk = pr.processSpecificParameters(args);
		// processSpecificParameters already ran once in the constructor; this second call sets the
		// same static flags again and returns false only when an option lacks its argument.
		if (!SpecParamOk) {
			System.exit(ProcessSpecificCLI.RETURNCODEPARAMERROR);
		} 


		// If simulation, display the simulation notice
		if(ProcessSpecificCLI.SIMULATE) {
			// The notice is printed, but the code below still connects, fetches and writes as in a
			// normal run.
			System.out.println(HelpLabels.DISPLAY_SIMULATION);
		}

		// Filename is automatically the normal name (..._Date) + a date
		// Directory = Default (Current)
		String FileRad = "TraceAEActivity_";
		String FileExt = "_.json";
		// Date is YYYYMMDD followed by hours, minutes and seconds
		DateTime NOW = DateTime.now();

		// The layout is year, month, day, hour, minute, second. Runs within the same second get
		// the same name and append to the same file.
		String FileName_Ext = NOW.getYear() + formatDate(NOW.getMonth()) + formatDate(NOW.getDay()) +
				formatDate(NOW.getHour()) + formatDate(NOW.getMinute()) + formatDate(NOW.getSecond());

		// The parser is only needed when an existing output file has to be read back.
		JSONParser parser = new JSONParser();
		
		String FileName ="";

		if (ProcessSpecificCLI.S_FILEOVERRIDE.equals("")) {
			// For example, month 3, day 7, hour 9, minute 5 and second 3 give a name ending in
			// 0307090503_.json after the unpadded year, written to the current directory.
			FileName = "./" +  FileRad + FileName_Ext + FileExt;
		} else {
			// An override is used as given, so pointing it at an existing JSON array file makes
			// this run append to it.
			FileName = ProcessSpecificCLI.S_FILEOVERRIDE;
		}

		// Connect to client for output
		// The connection stays open while the lists below are fetched and is closed before the
		// file is written.
		Connection ClientConnection = ConnectionManager.connectToClient(creds);

		// Holds every earlier record from the file plus this run's record, which is added last.
		JSONArray GlobalArray;

		// Use if the file already exists -> Read content then re-write it, else, set a new GlobalArray
		File f = new File(FileName);

		// A directory with that name is treated like a missing file, so a new array is started.
		if(f.exists() && !f.isDirectory()) { 
			System.out.println("%% Output File already exists (" + FileName + "). Output will be concatenated if possible.");
			JSONArray o = null;
			try (FileReader in = new FileReader(FileName)) {
				// The top-level value must be a JSON array; a JSON object parses fine but fails
				// the cast and is handled like invalid content.
				o = (JSONArray) parser.parse(in);
			} catch (org.json.simple.parser.ParseException | ClassCastException e) {
				System.out.println("-- Error: Output File is not a valid JSON file..");
				// Content that is not a JSON array stops the run with code 99, so the existing
				// file is never overwritten.
				System.exit(99);
			}
			// Read errors other than parse and cast failures propagate out of main as IOException.
			GlobalArray = o;
		}
		else  {		
			GlobalArray = new JSONArray();
		}

		// This run's record always has a "date" key; each list key appears only when its flag is
		// set.
		JSONObject obj = new JSONObject();
		
		obj.put("date", NOW.toString());

		if (ProcessSpecificCLI.S_SERVLIST) {
			System.out.println("%% Saving Server Info to File: " + FileName);
			// Servers	
			ServerList serverlist  = Objbroker.automationEngine.showWPandCPList();			

			Iterator<ServerListItem> its = serverlist.iterator();
			JSONArray EngineInfoContainer = new JSONArray();

			while(its.hasNext()) {
				ServerListItem sli = its.next();
				JSONObject EngineInd = new JSONObject();

				// The server type is stored as its string form rather than as the raw value.
				EngineInd.put("type", String.valueOf(sli.getType()));
				EngineInd.put("name", sli.getName());
				EngineInd.put("hostname", sli.getHostName());
				EngineInd.put("B01",sli.getB01());
				EngineInd.put("B10",sli.getB10());
				EngineInd.put("B60",sli.getB60());
				EngineInd.put("connections",sli.getConnections());
				EngineInd.put("version", sli.getVersion());
				EngineInd.put("port",sli.getPort());
				// Server time is stored through toString, so the JSON holds text and not a
				// structured time.
				EngineInd.put("servertime", sli.getServerTime().toString());
				EngineInd.put("mqsetown", sli.getMqSetOwn());
				EngineInd.put("mqsetactive", sli.getMqSetActive());

				EngineInfoContainer.add(EngineInd);
			}	
			obj.put("enginelist", EngineInfoContainer);			
		}

		if (ProcessSpecificCLI.S_USERLIST) {
			System.out.println("%% Saving User Info to File: " + FileName);	
			UserList userlist = Objbroker.users.getUserList();	        	
			Iterator<UserListItem> itu = userlist.iterator();

			JSONArray UserInfoContainer = new JSONArray();

			while(itu.hasNext()) {
				UserListItem uli = itu.next();	    

				//Display only logged on users
				boolean IsLoggedOn = uli.isLoggedOn();
				// Users that are not logged on are skipped entirely, so the array can be shorter
				// than the fetched list.
				if (IsLoggedOn) {
					JSONObject UserInfo = new JSONObject(); 
					UserInfo.put("username", uli.getName().toString());
					UserInfo.put("name",uli.getFirstName() + " " + uli.getLastName());
					UserInfo.put("client",uli.getClient());
					UserInfo.put("CP",uli.getCp());
					UserInfo.put("lastsession", uli.getLastSession().toString());
					UserInfo.put("host", uli.getHost());
					UserInfo.put("id", uli.getID());
					UserInfo.put("remoteid", uli.getRemoteID());
					UserInfo.put("sessionid", uli.getSessionId());
					UserInfo.put("version", uli.getVersion());
					
					UserInfoContainer.add(UserInfo);
				}
			// Because this put sits inside the loop, the "userlist" key is added only when the
			// list has at least one entry; each pass stores the same container again.
			obj.put("userlist", UserInfoContainer);
			}
		}

		if (ProcessSpecificCLI.S_AGENTLIST) {
			System.out.println("%% Saving Agent Info to File: " + FileName);
			// Agents
			AgentList list  = Objbroker.agents.getSimpleAgentList();			

			Iterator<AgentListItem> itu = list.iterator();
			JSONArray AgentInfoContainer = new JSONArray();

			while(itu.hasNext()) {
				AgentListItem uli = itu.next();	    

				JSONObject myInfo = new JSONObject();

				myInfo.put("name",uli.getName().toString());
				
				myInfo.put("authorizations",uli.getAuthorizations());
				myInfo.put("compression",uli.getCompression());
				myInfo.put("CP",uli.getCp());
				myInfo.put("hardware",uli.getHardware());
				myInfo.put("id",uli.getId());
				myInfo.put("ipadr",uli.getIpAddress());
				myInfo.put("jcl",uli.getJclVariant());
				myInfo.put("keepalive",uli.getKeepAlive());
				myInfo.put("lastcheck",uli.getLastCheck().toString());
				myInfo.put("lastlogoff",uli.getLastLogoff().toString());
				myInfo.put("liccategory",uli.getLicenseCategory());
				// The licence class is stored as a string, the same way as the server type.
				myInfo.put("licclass",String.valueOf(uli.getLicenseClass()));
				myInfo.put("maxftresources",uli.getMaxFileTransferResources());
				myInfo.put("maxjobresources",uli.getMaxJobResources());
				myInfo.put("mib",uli.getMib());
				myInfo.put("netarea",uli.getNetArea());
				myInfo.put("numclients",uli.getNumberOfClients());
				myInfo.put("port",uli.getPort());				
				myInfo.put("processid",uli.getProcessID());
				myInfo.put("roles",uli.getRoles());
				myInfo.put("service",uli.getService());
				myInfo.put("software",uli.getSoftware());
				myInfo.put("softwareversion",uli.getSoftwareVersion());
				myInfo.put("timediff",uli.getTimeDifference());
				myInfo.put("version", uli.getVersion());
								
				AgentInfoContainer.add(myInfo);
			}	
			obj.put("agentlist", AgentInfoContainer);			
		}

		if (ProcessSpecificCLI.S_CACHELIST) {
			System.out.println("%% Saving Cache Info to File: " + FileName);	
			CacheList list = Objbroker.common.getCacheList();	        	
			Iterator<CacheListItem> itu = list.iterator();
			JSONArray myContainer = new JSONArray();

			while(itu.hasNext()) {
				CacheListItem uli = itu.next();	    
				JSONObject myInfo = new JSONObject(); 

				myInfo.put("name", uli.getName().toString());
				myInfo.put("calls", uli.getCalls());
				myInfo.put("size", uli.getCurrentSize());
				myInfo.put("hitratio", uli.getHitRatio());
				myInfo.put("hits", uli.getHits());
				myInfo.put("items", uli.getItems() );
				myInfo.put("threshold", uli.getThresholdValue());
				myInfo.put("timeused", uli.getTimeUsed());
				myInfo.put("active", uli.isActive());
				
				myContainer.add(myInfo);
			}	
			obj.put("cachelist", myContainer);			
		}

		if (ProcessSpecificCLI.S_CLIENTLIST) {
			System.out.println("%% Saving Client Info to File: " + FileName);	
			ClientList list = Objbroker.clients.getSimpleClientList();	        	
			Iterator<ClientListItem> itu = list.iterator();
			JSONArray myContainer = new JSONArray();

			while(itu.hasNext()) {
				ClientListItem uli = itu.next();	    
				JSONObject myInfo = new JSONObject(); 

				myInfo.put("client", uli.getClient());
				myInfo.put("id", uli.getId());
				myInfo.put("mibinfo", uli.getMibInfo());
				myInfo.put("mibmonitor", uli.getMibMonitor());
				myInfo.put("activities", uli.getNumberOfActivities());
				myInfo.put("objects", uli.getNumberOfObjects());
				myInfo.put("users", uli.getNumberOfUsers())	;
				myInfo.put("priority", uli.getPriority());
				myInfo.put("taskpriority", uli.getTaskPriority())	;
				// Only the timezone's name is kept, not the timezone object.
				myInfo.put("timezone", uli.getTimezone().getName());
				myInfo.put("title", uli.getTitle());
				myInfo.put("active", uli.isClientActive())	;
							
				myContainer.add(myInfo);
			}	
			obj.put("clientlist", myContainer);			
		}

		if (ProcessSpecificCLI.S_QUARANTINELIST) {
			System.out.println("%% Saving Quarantine Info to File: " + FileName);	
			QuarantineList list = Objbroker.common.getQuarantineList();	        	
			Iterator<QuarantineListItem> itu = list.iterator();
			JSONArray myContainer = new JSONArray();

			while(itu.hasNext()) {
				QuarantineListItem uli = itu.next();	    
				JSONObject myInfo = new JSONObject(); 
				myInfo.put("msgnumber", uli.getMessageNumber());
				myInfo.put("reason", uli.getReason());
				myInfo.put("replays", uli.getReplays());
				myInfo.put("status", uli.getStatus()	);
				// Timestamps become text through toString, as for the other time fields.
				myInfo.put("timestamp", uli.getTimestamp().toString());			
				myInfo.put("xmlstream", uli.getXmlStream());
								
				myContainer.add(myInfo);
			}	
			obj.put("quarantinelist", myContainer);	
		}

		if (ProcessSpecificCLI.S_QUEUELIST) {
			System.out.println("%% Saving Queue Info to File: " + FileName);	
			QueueList list = Objbroker.queues.getQueueList();	        	
			Iterator<QueueListItem> itu = list.iterator();
			JSONArray myContainer = new JSONArray();

			while(itu.hasNext()) {
				QueueListItem uli = itu.next();	    
				JSONObject myInfo = new JSONObject(); 
				myInfo.put("name", uli.getName());
				// The queue status is stored as its string form.
				myInfo.put("status", uli.getStatus().toString());
				myInfo.put("holdcount", uli.getHoldCount());
				myInfo.put("id", uli.getId());
				myInfo.put("maxslots", uli.getMaxSlots());			
				myInfo.put("priority", uli.getPriority());				
				myInfo.put("usedcount", uli.getUsedCount());										
				myInfo.put("waitingcount", uli.getWaitingCount());
				myInfo.put("considerERT", uli.isConsiderERT());				
												
				myContainer.add(myInfo);
			}	
			obj.put("queuelist", myContainer);	
		}
		
		// Closing here keeps the connection open for no longer than the fetches, and this run's
		// record is appended only after all enabled lists are in it.
		ClientConnection.close();		
		GlobalArray.add(obj);

		// FileWriter truncates an existing file, which is why earlier records were read into
		// GlobalArray first and are written again together with the new one.
		FileWriter file = new FileWriter(FileName);
		BufferedWriter out = new BufferedWriter(file);
		try {
			
			// The whole array, including all earlier runs, is serialised and written in a single
			// call.
			out.write(GlobalArray.toJSONString());
		} catch(IOException e) {
			// The exception is rethrown after the message, so main ends with it instead of
			// continuing.
			System.out.println("Cant find file: "+FileName);
			// The finally block still closes the writer before the error ends the run.
			throw e;
		}
		finally
		{
			// Closing flushes the buffered text; without it the file could be left empty or cut
			// short.
			out.close();
		}		
	}

	/**
	 * Pads one-digit values with a leading zero, so 7 becomes "07" while 12 stays "12"; this keeps
	 * each time field two characters wide in the generated name.
	 */
	private static String formatDate(int value) {

		String text = String.valueOf(value);
		if (text.length() == 1) return "0" + text;
		else {
			return text;
		}
	}
}
