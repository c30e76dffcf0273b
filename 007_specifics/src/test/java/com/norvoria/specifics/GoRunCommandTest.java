/*
 * Runs the LOGIN tool through ToolRun and checks its printed output, its exit codes and rows of
 * the "objects" table read with row. One case checks search, filters and the masked display of
 * entries. One checks that entry changes are stored only with -commit. One checks version restores
 * and header changes.
 */
package com.norvoria.specifics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvoria.ToolRun;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.junit.jupiter.api.Test;

class GoRunCommandTest {

	/**
	 * Gives the entries of LOGIN.WIN as text, so a snapshot taken before a run can be compared
	 * with one taken after it.
	 */
	private static String entries(ToolRun t) throws Exception {
		return t.row("objects", "name", "LOGIN.WIN").get("entries").toString();
	}

	@Test
	void searchesFiltersAndShowsLogins() throws Exception {
		ToolRun t = new ToolRun();
		t.login("-name", "LOGIN.*", "-f_logincontains", "['WIN.*','WINDOWS','.*ADMIN.*']", "-f_title", "Win.*", "-f_archive1", "OPS", "-f_archive2", "WIN", "-f_name", "LOGIN.W.*", "-d_logins");
		// The entry prints with host "*" and a masked password, never the stored "adm1n", and
		// LOGIN.DB does not pass the filters.
		assertTrue(t.out.contains("[ * , WINDOWS , ADMIN , ********** ]") && !t.out.contains("adm1n") && !t.out.contains("LOGIN.DB"), t.out);
		// With the patterns ['DB.*','WINDOWS','.*'], no object is reported as matching.
		assertTrue(!t.login("-name", "LOGIN.*", "-f_logincontains", "['DB.*','WINDOWS','.*']").out.contains("Matching Login Object"), t.out);
		assertEquals(ToolRun.EXIT_999, t.login("-name", "LOGIN.*", "-f_title", "*X").code);
		// Displaying without -name is refused with EXIT_1000.
		assertEquals(ToolRun.EXIT_1000, t.login("-d_logins").code);
		// A deletion pattern of two fields, where the other calls give four, is refused too.
		assertEquals(ToolRun.EXIT_1000, t.login("-name", "LOGIN.*", "-u_del_login", "[A,B]").code);
	}

	@Test
	void changesEntriesOnlyWithCommit() throws Exception {
		ToolRun t = new ToolRun();
		String before = entries(t);
		t.login("-name", "LOGIN.WIN", "-u_add_login", "['*','WINDOWS','ADMIN2','pw']");
		// Without -commit the addition is only announced, and the entries stay as they were.
		assertTrue(t.out.contains("Will Be Added: [ * , WINDOWS , ADMIN2 , ********** ]"), t.out);
		assertEquals(before, entries(t));
		t.login("-name", "LOGIN.WIN", "-u_add_login", "['*','WINDOWS','ADMIN2','pw']", "-commit");
		// Removes the entries that match host UNIX.*, type UNIX and any login.
		t.login("-name", "LOGIN.WIN", "-u_del_login", "['UNIX.*','UNIX','.*']", "-commit");
		// Empty target fields keep the old value: host WIN01 and type WINDOWS stay, while the
		// login and password become SVC and s3.
		t.login("-name", "LOGIN.WIN", "-u_upd_login_src", "['WIN01','WINDOWS','.*']", "-u_upd_login_trg", "['','','SVC','s3']", "-commit");
		// ADMIN is untouched and the added entry comes last.
		assertEquals(JSONValue.parse("[{\"host\":\"\",\"hosttype\":\"WINDOWS\",\"login\":\"ADMIN\",\"password\":\"adm1n\"},"
				+ "{\"host\":\"WIN01\",\"hosttype\":\"WINDOWS\",\"login\":\"SVC\",\"password\":\"s3\"},"
				+ "{\"host\":\"\",\"hosttype\":\"WINDOWS\",\"login\":\"ADMIN2\",\"password\":\"pw\"}]"), t.row("objects", "name", "LOGIN.WIN").get("entries"));
	}

	@Test
	void restoresVersionsAndChangesHeader() throws Exception {
		ToolRun t = new ToolRun();
		t.login("-name", "LOGIN.DB", "-u_restore_version", "1", "-commit");
		assertTrue(t.row("objects", "name", "LOGIN.DB").get("entries").toString().contains("testuser"));
		// Restoring the previous version gives back the title "Database logins".
		t.login("-name", "LOGIN.DB", "-u_restore_previous", "-commit");
		assertEquals("Database logins", t.row("objects", "name", "LOGIN.DB").get("title"));
		t.login("-name", "LOGIN.DB", "-u_title", "['Database','DB']", "-u_arch1", "[DBA,DBX]", "-u_arch2", "[PROD,LIVE]");
		// Header changes without -commit leave the title as it was.
		assertEquals("Database logins", t.row("objects", "name", "LOGIN.DB").get("title"));
		t.login("-name", "LOGIN.DB", "-u_title", "['Database','DB']", "-u_arch1", "[DBA,DBX]", "-u_arch2", "[PROD,LIVE]", "-commit");
		JSONObject login = t.row("objects", "name", "LOGIN.DB");
		// 'Database' becomes 'DB' inside the title, each archive key is swapped, and the object is
		// no longer in use after saving.
		assertEquals("DB logins|DBX|LIVE|false", login.get("title") + "|" + login.get("archivekey1") + "|" + login.get("archivekey2") + "|" + login.get("inuse"));
	}
}
