/*
 * Runs the storage tool through ToolRun. It covers searching with filters and detail output, and
 * adding, updating and deleting entries of STORE.CERTS with and without -commit. entries() turns
 * the stored entries into one string, so a single comparison covers names, versions, sizes and
 * content.
 */
package com.norvoria.specifics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvoria.ToolRun;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.jupiter.api.Test;

class GoRunCommandTest {

	/**
	 * Each entry becomes name:version:size:content;, with the content decoded from Base64. For
	 * example, "first content" has 13 bytes, so ENTRY1 at version 1 reads ENTRY1:1:13:first
	 * content;.
	 */
	private static String entries(ToolRun t) throws Exception {
		StringBuilder names = new StringBuilder();
		for (Object o : (JSONArray) t.row("objects", "name", "STORE.CERTS").get("entries")) {
			JSONObject e = (JSONObject) o;
			names.append(e.get("name") + ":" + e.get("version") + ":" + e.get("size") + ":" + new String(Base64.getDecoder().decode((String) e.get("content"))) + ";");
		}
		return names.toString();
	}

	@Test
	void searchesFiltersAndShowsStorages() throws Exception {
		ToolRun t = new ToolRun();
		t.login("-name", "STORE.*", "-f_title", "Cert.*", "-f_archive1", "SEC", "-f_archive2", "20.*", "-f_name", "STORE.C.*", "-d_header", "-d_specific");
		assertTrue(t.out.contains("Archive Key 1: SEC") && t.out.contains("[ ENTRY.HOST | BINARY | Version: 2 | Size: 20 ]"), t.out);
		assertTrue(!t.out.contains("STORE.SCRIPTS"), t.out);
		// *C is not a valid regex and gives EXIT_999. A missing -name and the value [ENTRY1,file]
		// both give EXIT_1000.
		assertEquals(ToolRun.EXIT_999, t.login("-name", "STORE.*", "-f_name", "*C").code);
		assertEquals(ToolRun.EXIT_1000, t.login("-d_header").code);
		assertEquals(ToolRun.EXIT_1000, t.login("-name", "STORE.*", "-u_storage_add", "[ENTRY1,file]").code);
	}

	@Test
	void addsUpdatesAndDeletesEntriesOnlyWithCommit() throws Exception {
		ToolRun t = new ToolRun();
		Path file = Files.writeString(t.dir.resolve("new.bin"), "first content");
		String before = entries(t);
		// Without -commit, add and delete are only reported as marked, and entries() must equal
		// its earlier string.
		t.login("-name", "STORE.CERTS", "-u_storage_add", "[ENTRY1," + file + ",1]", "-u_storage_delete", "ENTRY\\..*");
		assertTrue(t.out.contains("Marked for Creation") && t.out.contains("Marked for Deletion: ENTRY.CA"), t.out);
		assertEquals(before, entries(t));
		t.login("-name", "STORE.CERTS", "-u_storage_add", "[ENTRY1," + file + ",1]", "-commit");
		assertTrue(entries(t).endsWith("ENTRY1:1:13:first content;"), entries(t));
		// The file is rewritten with "second" (6 bytes) and ENTRY1 is updated to version 2. Then
		// ENTRY\\..* deletes the entries whose names start with "ENTRY." but not ENTRY1, which is
		// left as the only entry.
		Files.writeString(file, "second");
		t.login("-name", "STORE.CERTS", "-u_storage_update", "['ENTRY1','" + file + "','2']", "-commit");
		t.login("-name", "STORE.CERTS", "-u_storage_delete", "ENTRY\\..*", "-commit");
		assertEquals("ENTRY1:2:6:second;", entries(t));
	}
}
