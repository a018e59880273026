/*
 * Checks Version parsing, and the round trip of a DataPathVariable through its environment
 * variable name and its data id.
 */
package ru.dorvefen.etc.equinox.common.envvars;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import ru.dorvefen.etc.equinox.common.Version;

final class DataPathVariableTest {

	@Test
	void versionReadsItsParts() {
		// A missing micro part reads as 0, and an empty string gives ANY.
		assertEquals(new Version(3, 1, 0), Version.of("3.1"));
		assertEquals(Version.ANY, Version.of(""));
		// the qualifier comes without the dot that separates it
		assertEquals(new Version(1, 2, 3, "q"), Version.of("1.2.3.q"));
		assertEquals("1.2.3.q", Version.of("1.2.3.q").toString());
	}

	@Test
	void variableNameAndDataIdRoundTrip() throws Exception {
		DataPathVariable variable = new DataPathVariable.Record("data", "dorvefen", "keys", Version.of("1.2.3.q"));
		// Parts are upper-cased and joined by two underscores, with the version's dots turned into
		// single underscores; the data id leaves out the first part and joins the rest with
		// hyphens.
		assertEquals("DATA__DORVEFEN__KEYS__1_2_3_Q", variable.toVariableName());
		assertEquals("dorvefen-keys-1.2.3.q", variable.toDataId());
		assertEquals(variable, DataPathVariable.ofVariableReference(variable.toVariableReference()));
		assertEquals(variable, DataPathVariable.ofDataId("data", variable.toDataId()));
	}

}
