/*
 * Pairs a preference's identity with its typed metadata, as value readers consume it.
 */
package ru.dorvefen.etc.equinox.preferences;

import org.eclipse.core.runtime.preferences.PreferenceMetadata;

public interface PreferenceDefined<V> {
	PreferenceIdentity identity();

	PreferenceMetadata<V> metadata();
}
