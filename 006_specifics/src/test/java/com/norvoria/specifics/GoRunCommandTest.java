/*
 * Runs the SQL VARA tool through ToolRun. It covers detail output that lists only SQL and SEC SQL
 * VARAs, a refused apply-login value, and a full set of SQL changes that touch the stored objects
 * only with -commit.
 */
package com.norvoria.specifics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvoria.ToolRun;

import java.util.stream.Stream;

import org.json.simple.JSONValue;
import org.junit.jupiter.api.Test;

class GoRunCommandTest {

	@Test
	void showsSqlSettingsOfSqlVarasOnly() throws Exception {
		ToolRun t = new ToolRun();
		t.login("-name", "VARA.*", "-f_name", ".*", "-d_specific");
		// The detail output shows the connection and login of SQL VARAs and the parameters of SEC
		// SQL VARAs. VARA.STATIC.1 does not appear in that output.
		assertTrue(t.out.contains("Connection: DB.CONN.PROD | Login: LOGIN.DB.SHOP") && t.out.contains("SEC SQL Parameter: &DEPT_OLD#"), t.out);
		assertTrue(!t.out.contains("VARA.STATIC.1") && t.out.contains("VARA.SECSQL.USERS"), t.out);
		// X is refused for apply-login with EXIT_1000, while y is accepted in the next test.
		// Parameter changes alone end with 0.
		assertEquals(ToolRun.EXIT_1000, t.login("-name", "VARA.*", "-u_vara_sql_apply_login", "X").code);
		assertEquals(0, t.login("-name", "VARA.*", "-u_vara_sql_add_sec_parm", "&NEW#", "-u_vara_sql_del_sec_parm", "&DEPT.*").code, t.out);
		assertTrue(t.out.contains("VARA.STATIC.1") && t.out.contains("Adding Parameter in SEC SQL VARA: &NEW#"), t.out);
	}

	@Test
	void changesSqlSettingsOnlyWithCommit() throws Exception {
		ToolRun t = new ToolRun();
		String[] change = { "-name", "VARA.S*", "-f_title", ".*", "-u_vara_sql_connection", "['IAM|PROD','HR']", "-u_vara_sql_login", "[LOGIN,USER]",
				"-u_vara_sql_statement", "['WHERE','where']", "-u_vara_sql_result_form", "[TEXT,CSV]", "-u_vara_sql_apply_login", "y",
				"-u_vara_sql_add_sec_parm", "&NEW#", "-u_vara_sql_del_sec_parm", "&DEPT.*" };
		String before = t.engine().get("objects").toString();
		t.login(change);
		// The simulation marks &DEPT_OLD# at position 3 for deletion, and the stored objects stay
		// equal to their earlier string.
		assertTrue(t.out.contains("Parameter Marked for Deletion: 3 :  &DEPT_OLD#"), t.out);
		assertEquals(before, t.engine().get("objects").toString());
		t.login(Stream.concat(Stream.of(change), Stream.of("-commit")).toArray(String[]::new));
		// After commit, VARA.SECSQL.USERS shows each change applied: connection DB.CONN.HR, login
		// USER.DB.IAM, WHERE lowered in the statement, and TEXT turned to CSV. Apply-login is
		// true, &NEW# is added and the &DEPT parameter is removed.
		assertEquals(JSONValue.parse("{\"connection\":\"DB.CONN.HR\",\"login\":\"USER.DB.IAM\",\"statement\":\"SELECT login FROM users where client = ?\","
				+ "\"resultformat\":\"CSV\",\"applyuserlogin\":true,\"parameters\":[\"&CLIENT#\",\"&NEW#\"]}"),
				t.row("objects", "name", "VARA.SECSQL.USERS").get("sql"));
	}
}
