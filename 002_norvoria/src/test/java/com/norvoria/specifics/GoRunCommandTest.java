/*
 * Runs the VARA tool end to end through ToolRun. It covers searching with filters and detail
 * output, changing title and archive keys with and without -commit, and restoring versions.
 * Assertions read both the printed output and the stored object rows.
 */
package com.norvoria.specifics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvoria.ToolRun;

import org.json.simple.JSONObject;
import org.junit.jupiter.api.Test;

class GoRunCommandTest {

	/**
	 * A VARA counts as shown when its name follows "Processing Matching Object: [ " and is
	 * followed by a space, so that longer names starting the same way do not match.
	 */
	private static boolean shows(ToolRun t, String name) {
		return t.out.contains("Processing Matching Object: [ " + name + " ");
	}

	@Test
	void searchesFiltersAndShowsVaras() throws Exception {
		ToolRun t = new ToolRun();
		t.login("-name", "VARA.*", "-d_attributes", "-d_header");
		assertTrue(shows(t, "VARA.STATIC.1") && t.out.contains("Source: SQL_SEC") && t.out.contains("Archive Key 2: CRM"), t.out);
		// -name takes a wildcard such as VARA.S*, while -f_name takes a regex, hence VARA\\..*.
		// Together the filters keep VARA.SQL.CUSTOMERS and drop the other SQL VARAs.
		t.login("-name", "VARA.S*", "-f_varatype", "SQL", "-f_archive1", "TEAM-B", "-f_archive2", "CRM", "-f_title", ".*PROD", "-f_name", "VARA\\..*");
		assertTrue(shows(t, "VARA.SQL.CUSTOMERS") && !shows(t, "VARA.SQL.ORDERS") && !shows(t, "VARA.SECSQL.USERS"), t.out);
		// *PROD is not a valid regex and gives EXIT_999. A missing -name and the one-part list [A]
		// are refused by the CLI with EXIT_1000.
		assertEquals(ToolRun.EXIT_999, t.login("-name", "VARA.*", "-f_title", "*PROD").code);
		assertEquals(ToolRun.EXIT_1000, t.login("-d_header").code);
		assertEquals(ToolRun.EXIT_1000, t.login("-name", "VARA.*", "-u_arch1", "[A]").code);
	}

	@Test
	void changesTitleAndArchiveKeysOnlyWithCommit() throws Exception {
		ToolRun t = new ToolRun();
		String before = t.row("objects", "name", "VARA.SQL.CUSTOMERS").toString();
		// The three lists show that quoting of the parts is optional: single quotes, none, or
		// double quotes. Without -commit only the output changes, and the stored row must equal
		// its earlier string.
		t.login("-name", "VARA.SQL.CUSTOMERS", "-u_title", "['PROD','TEST']", "-u_arch1", "[TEAM-B,TEAM-X]", "-u_arch2", "[\"CRM\",\"SALES\"]");
		assertTrue(t.out.contains("To: Customers from TEST"), t.out);
		assertEquals(before, t.row("objects", "name", "VARA.SQL.CUSTOMERS").toString());
		t.login("-name", "VARA.SQL.CUSTOMERS", "-u_title", "['PROD','TEST']", "-u_arch1", "[TEAM-B,TEAM-X]", "-u_arch2", "[\"CRM\",\"SALES\"]", "-commit");
		JSONObject var = t.row("objects", "name", "VARA.SQL.CUSTOMERS");
		// After commit, PROD in the title is replaced by TEST, both archive keys are swapped, and
		// inuse reads false.
		assertEquals("Customers from TEST|TEAM-X|SALES|false", var.get("title") + "|" + var.get("archivekey1") + "|" + var.get("archivekey2") + "|" + var.get("inuse"));
	}

	@Test
	void restoresVersions() throws Exception {
		ToolRun t = new ToolRun();
		// Without -commit, restoring version 1 leaves the title as it is. With -commit, version
		// 1's title returns, and -u_restore_previous then brings back the title from before that
		// restore.
		t.login("-name", "VARA.STATIC.1", "-u_restore_version", "1");
		assertEquals("Static values", t.row("objects", "name", "VARA.STATIC.1").get("title"));
		t.login("-name", "VARA.STATIC.1", "-u_restore_version", "1", "-commit");
		assertEquals("Static values (first)", t.row("objects", "name", "VARA.STATIC.1").get("title"));
		t.login("-name", "VARA.STATIC.1", "-u_restore_previous", "-commit");
		assertEquals("Static values", t.row("objects", "name", "VARA.STATIC.1").get("title"));
	}
}
