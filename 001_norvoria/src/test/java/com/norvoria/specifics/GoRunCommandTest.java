/*
 * Runs the activity-window tool end to end through ToolRun and checks both its printed output and
 * the task rows it leaves behind. One test covers every filter option, plus the exit codes for no
 * match, a bad regex and a bad range. One test shows prompt sets and submits them. One checks that
 * each task action changes stored rows only when -commit is given. Each test uses a single
 * ToolRun, so later calls see what earlier committed calls changed.
 */
package com.norvoria.specifics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvoria.ToolRun;

import org.json.simple.JSONObject;
import org.junit.jupiter.api.Test;

class GoRunCommandTest {

	/**
	 * A task counts as listed when the output holds "%% => [ " followed by its name and a space.
	 * The trailing space keeps a search for JOBS.ABC.WIN.1 from also matching a name such as
	 * JOBS.ABC.WIN.10.
	 */
	private static boolean lists(ToolRun t, String name) {
		return t.out.contains("%% => [ " + name + " ");
	}

	@Test
	void filtersTheActivityWindow() throws Exception {
		ToolRun t = new ToolRun();
		t.login("-f_rangestarttime", "[20240101-0000,20240102-2359]");
		assertTrue(lists(t, "JOBS.ABC.WIN.1") && lists(t, "JOBS.DEF.UNIX.1") && !lists(t, "JOBP.DAILY"), t.out);
		t.login("-f_rangeendtime", "['20240102-2300','20240103-0630']", "-f_type", "JOB.", "-f_queue", "CLIENT.*", "-f_status", "Act.*");
		assertTrue(lists(t, "JOBP.DAILY") && !lists(t, "JOBS.DEF.UNIX.1"), t.out);
		t.login("-f_starttype", "SCHEDULED", "-f_platform", "UNIX");
		assertTrue(lists(t, "JOBS.DEF.UNIX.1") && !lists(t, "JOBS.ABC.WIN.1"), t.out);
		t.login("-f_host", "WIN.*", "-f_client", "100", "-f_runtime", "00:05:10", "-f_username", "Ada.*", "-f_login", "ADMIN/OPS",
				"-f_starttime", "20240101-08.*", "-f_endtime", "20240101-0805");
		assertTrue(lists(t, "JOBS.ABC.WIN.1") && !lists(t, "JOBP.DAILY"), t.out);
		// A filter that matches nothing is not an error: it gives code 0 and "No Object Was
		// Found". *ABC is not a valid Java regex because of its leading quantifier, so it gives
		// EXIT_999 and a HINT. A range without -hhmm is stopped by the CLI check and gives
		// EXIT_1000.
		assertEquals(0, t.login("-f_name", "NONE.*").code);
		assertTrue(t.out.contains("No Object Was Found"), t.out);
		assertEquals(ToolRun.EXIT_999, t.login("-f_name", "*ABC").code);
		assertTrue(t.out.contains("HINT"), t.out);
		assertEquals(ToolRun.EXIT_1000, t.login("-f_rangestarttime", "[20240101,20240102-2359]").code);
	}

	@Test
	void showsAndSubmitsPrompts() throws Exception {
		ToolRun t = new ToolRun();
		t.login("-f_name", "JOBS.ABC.*", "-d_show_prompts");
		assertTrue(t.out.contains("Prompt Set: SET2") && t.out.contains("&VAR2# = second"), t.out);
		t.login("-f_name", "JOBS.ABC.*", "-u_submit_prompts", "SET1['&VAR1#':'dry']");
		// Without -commit the submitted 'dry' value must not reach the stored prompt sets of run
		// 1001.
		assertFalse(t.row("tasks", "runid", 1001L).get("promptsets").toString().contains("dry"));
		t.login("-f_name", "JOBS.ABC.*", "-u_submit_prompts", "SET1['&VAR1#':'x, y']|SET2['&MODE#':'DELTA']", "-commit");
		String sets = t.row("tasks", "runid", 1001L).get("promptsets").toString();
		// After commit, VAR1 in SET1 and MODE in SET2 are set, and VAR2, which was not named,
		// keeps "second". The comma inside the quoted 'x, y' stays part of the value.
		assertTrue(sets.contains("\"&VAR1#\":\"x, y\"") && sets.contains("\"&VAR2#\":\"second\"") && sets.contains("\"&MODE#\":\"DELTA\""), sets);
		assertEquals(ToolRun.EXIT_1000, t.login("-u_submit_prompts", "SET1[&VAR1#]").code);
	}

	@Test
	void actsOnTasksOnlyWithCommit() throws Exception {
		ToolRun t = new ToolRun();
		String[] act = { "-f_name", "JOBS.DEF.*", "-u_add_comment", "checked", "-u_mod_status", "1900", "-u_stop_task" };
		t.login(act);
		assertTrue(t.out.contains("Marked for Comment") && t.out.contains("Marked for Stoppage"), t.out);
		JSONObject task = t.row("tasks", "runid", 1002L);
		// Before commit the task keeps its ENDED_NOT_OK status and an empty comment list, even
		// though the output reports it as marked.
		assertEquals("ENDED_NOT_OK", task.get("status"));
		assertEquals("[]", task.get("comments").toString());
		// The same arguments with -commit appended, so the only difference between the two runs is
		// the commit switch.
		t.login(java.util.stream.Stream.concat(java.util.Arrays.stream(act), java.util.stream.Stream.of("-commit")).toArray(String[]::new));
		task = t.row("tasks", "runid", 1002L);
		assertEquals("Stopped", task.get("status"));
		assertTrue(task.get("comments").toString().contains("checked"));
		t.login("-f_name", "JOBP.DAILY", "-u_cancel_task", "-commit");
		assertTrue(t.login("-f_name", "JOBP.DAILY").out.contains("| ENDED_CANCEL |"), t.out);
		t.login("-f_name", "JOBP.DAILY", "-u_restart_task", "-commit");
		assertEquals("Active", t.row("tasks", "runid", 1003L).get("status"));
		// Deactivation without -commit removes nothing, so a later run with no filter still finds
		// objects.
		t.login("-f_name", "JOBS.*", "-u_deactivate_task");
		assertFalse(t.login().out.contains("No Object"));
		t.login("-f_name", "JOBS.ABC.*", "-u_deactivate_task", "-commit");
		t.login("-f_name", "JOBS.DEF.*", "-u_deactivate_task", "-u_nowait_status", "-commit");
		// Committed deactivation, with or without -u_nowait_status, leaves no row for either run.
		assertNull(t.row("tasks", "runid", 1001L));
		assertNull(t.row("tasks", "runid", 1002L));
	}
}
