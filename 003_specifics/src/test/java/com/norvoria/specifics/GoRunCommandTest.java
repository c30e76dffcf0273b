/*
 * Runs the rename tool end to end through ToolRun. It covers an exact rename of one object with
 * -o_reg_name, pattern renames of the objects found by -name and the filters with -o_pat_name, and
 * the parameter errors. Stored rows change only with -commit, and in the checked cases the folder
 * stays where it was.
 */
package com.norvoria.specifics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvoria.ToolRun;

import org.junit.jupiter.api.Test;

class GoRunCommandTest {

	@Test
	void renamesOneObjectToAnExactName() throws Exception {
		ToolRun t = new ToolRun();
		String[] rename = { "-name", "JOBS.ABC.WIN.1", "-o_reg_name", "['JOBS.ABC.WIN.1','JOBS.DEF.WIN.1']" };
		t.login(rename);
		// The simulated output lists the old name, new name, folder and type. The stored row under
		// the old name still exists until the same call is repeated with -commit.
		assertTrue(t.out.contains("[ JOBS.ABC.WIN.1 | JOBS.DEF.WIN.1 | /JOBS/ABC | JOBS ]"), t.out);
		assertNotNull(t.row("objects", "name", "JOBS.ABC.WIN.1"));
		t.login(rename[0], rename[1], rename[2], rename[3], "-commit");
		assertNull(t.row("objects", "name", "JOBS.ABC.WIN.1"));
		assertEquals("/JOBS/ABC", t.row("objects", "name", "JOBS.DEF.WIN.1").get("folder"));
		t.login("-name", "JOBS.DEF.WIN.1", "-o_reg_name", "[JOBS.DEF.WIN.1,JOBS.DEF.UNIX.2]", "-commit");
		// Renaming to a name that is already taken is reported as already existing.
		assertTrue(t.out.contains("Object JOBS.DEF.UNIX.2 already exists"), t.out);
	}

	@Test
	void renamesFoundObjectsAndFoldersByPattern() throws Exception {
		ToolRun t = new ToolRun();
		// With the type, folder, title and name filters, JOBS.XYZ.WIN.2 is renamed and stays in
		// /JOBS, while JOBS.ABC.WIN.1 is left untouched, so the filters excluded it.
		t.login("-name", "*ABC*", "-o_pat_name", "['ABC','XYZ']", "-f_type", "JOBS", "-f_folder", "/JOBS", "-f_title", "ABC.*", "-f_name", ".*WIN.*", "-commit");
		assertEquals("/JOBS", t.row("objects", "name", "JOBS.XYZ.WIN.2").get("folder"));
		assertNotNull(t.row("objects", "name", "JOBS.ABC.WIN.1"));
		// With no filters every *ABC* match is renamed, the JOBP included. The folder list then
		// contains /JOBS/XYZ, which json-simple writes with escaped slashes as \/JOBS\/XYZ.
		t.login("-name", "*ABC*", "-o_pat_name", "['ABC','XYZ']", "-commit");
		assertEquals("/JOBS/XYZ", t.row("objects", "name", "JOBS.XYZ.UNIX.1").get("folder"));
		assertNotNull(t.row("objects", "name", "JOBP.XYZ.DAILY"));
		assertTrue(t.engine().get("folders").toString().contains("\"\\/JOBS\\/XYZ\""), t.out);
	}

	@Test
	void refusesWrongParameters() throws Exception {
		ToolRun t = new ToolRun();
		// Both rename kinds together, a missing rename, a missing -name, or a one-part list all
		// give EXIT_1000. A search with no match gives 0, and a bad -f_title regex gives EXIT_999.
		assertEquals(ToolRun.EXIT_1000, t.login("-name", "X", "-o_reg_name", "[A,B]", "-o_pat_name", "[A,B]").code);
		assertEquals(ToolRun.EXIT_1000, t.login("-name", "X").code);
		assertEquals(ToolRun.EXIT_1000, t.login("-o_pat_name", "[A,B]").code);
		assertEquals(ToolRun.EXIT_1000, t.login("-name", "X", "-o_reg_name", "[A]").code);
		assertEquals(0, t.login("-name", "NONE*", "-o_pat_name", "[A,B]").code);
		assertTrue(t.out.contains("No Object Matching Name NONE*"), t.out);
		assertEquals(ToolRun.EXIT_999, t.login("-name", "*", "-f_title", "*x", "-o_pat_name", "[A,B]").code);
	}
}
