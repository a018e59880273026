/*
 * Declares the GitFlic API token as a String preference under the shared token identity from
 * GitflicCore.
 */
package ru.dorvefen.etc.gitflic.core.preferences;

import org.eclipse.core.runtime.preferences.PreferenceMetadata;

import ru.dorvefen.etc.equinox.preferences.PreferenceDefined;
import ru.dorvefen.etc.equinox.preferences.PreferenceIdentity;
import ru.dorvefen.etc.gitflic.core.GitflicCore;

public final class GitflicUserTokenPreference implements PreferenceDefined<String> {

	@Override
	public final PreferenceIdentity identity() {
		return GitflicCore.Preferences.token;
	}

	@Override
	public final PreferenceMetadata<String> metadata() {
		// The default value is the literal text "nothing", the value used when no token has been
		// stored.
		return new PreferenceMetadata<String>(String.class, identity().key(), "nothing", "GitFlic API token");
	}
	
}
