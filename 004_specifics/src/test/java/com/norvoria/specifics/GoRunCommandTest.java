/*
 * Tests a tool that appends one JSON snapshot of engine activity per run to a file, using ToolRun.
 * Without -file the run writes a file whose name starts with TraceAEActivity_. With -file the
 * snapshots accumulate in one array, each holding a date plus the list it was asked for. Further
 * tests cover a non-JSON target, missing or wrong credentials, help, and the engine version gate
 * that -skipversion lifts.
 */
package com.norvoria.specifics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvoria.ToolRun;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.jupiter.api.Test;

class GoRunCommandTest {

	/**
	 * Reads the whole file and parses it as a JSON array of snapshots. The cast fails with
	 * ClassCastException if the top level is not an array.
	 */
	private static JSONArray read(Path file) throws Exception {
		return (JSONArray) new JSONParser().parse(Files.readString(file));
	}

	@Test
	void appendsOneSnapshotPerRun() throws Exception {
		ToolRun t = new ToolRun();
		assertEquals(0, t.login("-all").code, t.out);
		try (Stream<Path> files = Files.list(t.dir)) {
			Path made = files.filter(p -> p.getFileName().toString().startsWith("TraceAEActivity_")).findFirst().get();
			JSONObject snap = (JSONObject) read(made).get(0);
			// -all gives a snapshot with eight keys. The second agent entry carries the same ipadr
			// as the stored UNIX01 row, and the user list holds two users.
			assertEquals(8, snap.size());
			JSONObject agent = (JSONObject) ((JSONArray) snap.get("agentlist")).get(1);
			assertEquals(t.row("agents", "name", "UNIX01").get("ipadr"), agent.get("ipadr"));
			assertEquals(2, ((JSONArray) snap.get("userlist")).size());
		}
		// Two runs against the same -file append rather than overwrite, so the array ends with two
		// snapshots in run order. --agents with two dashes is accepted as well.
		t.login("-file", "trace.json", "-queues");
		assertEquals(0, t.login("-file", "trace.json", "--agents").code, t.out);
		JSONArray trace = read(t.dir.resolve("trace.json"));
		assertEquals(2, trace.size());
		// TreeSet sorts the keys, so the comparison does not depend on the map order in the JSON
		// object.
		assertEquals("[date, queuelist]", new java.util.TreeSet<Object>(((JSONObject) trace.get(0)).keySet()).toString());
		assertEquals("[agentlist, date]", new java.util.TreeSet<Object>(((JSONObject) trace.get(1)).keySet()).toString());
	}

	@Test
	void keepsAFileThatIsNotJson() throws Exception {
		ToolRun t = new ToolRun();
		Files.writeString(t.dir.resolve("notes.txt"), "not json");
		// When the named target holds text that is not JSON, the run ends with 99 and the file
		// keeps its content.
		assertEquals(99, t.login("-file", "notes.txt", "-all").code);
		assertEquals("not json", Files.readString(t.dir.resolve("notes.txt")));
	}

	@Test
	void checksCredentialsAndHelp() throws Exception {
		ToolRun t = new ToolRun();
		assertEquals(0, t.run("-h").code);
		assertTrue(t.out.contains("-servers"), t.out);
		// Without -pass the run is refused with EXIT_1000 and a message naming the missing
		// parameter. A wrong password also gives EXIT_1000, with "Login refused".
		assertEquals(ToolRun.EXIT_1000, t.run("-host", "localhost", "-port", "2217", "-client", "100", "-login", "ADMIN", "-dept", "OPS", "-all").code);
		assertTrue(t.out.contains(" -- Error: Missing Standard Parameter: -pass"), t.out);
		assertEquals(ToolRun.EXIT_1000, t.login("-pass", "wrong", "-all").code);
		assertTrue(t.out.contains("Login refused"), t.out);
	}

	@Test
	void stopsOnAnOldEngineUnlessSkipped() throws Exception {
		ToolRun t = new ToolRun();
		// With the engine set to version 11.2, the run stops with 99 and writes no a.json. Adding
		// -skipversion lets the same run end with 0 and write the file.
		t.setEngine("version", "11.2");
		assertEquals(99, t.login("-servers", "-file", "a.json").code);
		assertTrue(Files.notExists(t.dir.resolve("a.json")));
		assertEquals(0, t.login("-servers", "-file", "a.json", "-skipversion").code, t.out);
		assertTrue(Files.exists(t.dir.resolve("a.json")));
	}
}
