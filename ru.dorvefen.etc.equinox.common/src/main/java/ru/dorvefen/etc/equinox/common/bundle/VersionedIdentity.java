/*
 * Pairs a parsed Version with a separate versioned string form.
 */
package ru.dorvefen.etc.equinox.common.bundle;

import ru.dorvefen.etc.equinox.common.Version;

public interface VersionedIdentity {
	Version version();

	String versioned();
}
