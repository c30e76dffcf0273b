/*
 * Checks the parsing in consistencyUtils: quotes keep commas, colons and pipes inside a value, a
 * wrong count or a missing bracket gives null, and a date survives the round trip.
 */
package com.norvoria.std;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

class consistencyUtilsTest {

	@Test
	void splitsListsInEveryQuoting() {
		assertArrayEquals(new String[] { "ABC", "DEF" }, consistencyUtils.getUpdatePattern("[ABC,DEF]"));
		// The quotes hold the comma of 'A,B' inside one value, and '' becomes an empty string once
		// its quotes are removed.
		assertArrayEquals(new String[] { "A,B", "" }, consistencyUtils.getUpdatePattern("['A,B','']"));
		// Only the quote that opened 'p"w' can close it, so the double quote inside it stays in
		// the value.
		assertArrayEquals(new String[] { "*", "WINDOWS", "ADMIN2", "p\"w" }, consistencyUtils.getLongLoginPattern("[\"*\", \"WINDOWS\", 'ADMIN2', 'p\"w']"));
		assertArrayEquals(new String[] { "E1", "/tmp/a b.bin", "1" }, consistencyUtils.getStoragePattern(" [E1,/tmp/a b.bin,1] "));
		assertNull(consistencyUtils.getUpdatePattern("[A,B,C]"));
		// Without brackets, values() returns null before it counts anything, even though the text
		// holds three values.
		assertNull(consistencyUtils.getShortLoginPattern("A,B,C"));
		assertFalse(consistencyUtils.checkValueStructure("['A','B'"));
		assertTrue(consistencyUtils.checkStringIsYorN("n"));
		assertFalse(consistencyUtils.checkStringIsYorN("X"));
	}

	@Test
	void parsesPromptSets() {
		// Colons and pipes inside quotes do not split, so "12:00" and "b|c" each stay one value.
		assertEquals(Map.of("SET1", Map.of("&V1#", "12:00", "&V2#", "b|c"), "SET2", Map.of("&M#", "")),
				consistencyUtils.parsePrompts("SET1['&V1#':'12:00','&V2#':'b|c']|SET2[\"&M#\":\"\"]"));
		// A pair with no colon splits into one piece rather than two, so the whole parse gives
		// null.
		assertNull(consistencyUtils.parsePrompts("SET1['&V1#']"));
		// The set has no name before '[', so indexOf gives 0, which fails the open > 0 check.
		assertNull(consistencyUtils.parsePrompts("['&V1#':'x']"));
	}

	@Test
	void writesAndReadsDates() {
		assertEquals("20240102-0905", consistencyUtils.getDateAsString(consistencyUtils.getDateTimeFromStrings("20240102", "0905")));
		// The seconds are always 0, because getDateTimeFromStrings passes 0 for them.
		assertEquals("2024-12-31 23:59:00", consistencyUtils.getDateTimeFromStrings("20241231", "2359").toString());
	}
}
