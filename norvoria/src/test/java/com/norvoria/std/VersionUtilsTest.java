/*
 * Checks isCompatible case by case: parts compare as numbers, a missing part counts as 0, and a
 * suffix after a part's digits is dropped.
 */
package com.norvoria.std;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class VersionUtilsTest {

	@Test
	void comparesPartByPartAsNumbers() {
		assertTrue(VersionUtils.isCompatible("12.3.0", "12.0"));
		assertTrue(VersionUtils.isCompatible("12.10", "12.9"));
		assertFalse(VersionUtils.isCompatible("11.2.9", "12.0"));
		assertFalse(VersionUtils.isCompatible("12.0", "12.0.1"));
		assertTrue(VersionUtils.isCompatible("12.0", "12.0.0"));
		// The part "0+hf1" keeps only its leading digits, so it reads as 0, the same as the third
		// part that "12.3" lacks.
		assertTrue(VersionUtils.isCompatible("12.3.0+hf1", "12.3"));
	}
}
