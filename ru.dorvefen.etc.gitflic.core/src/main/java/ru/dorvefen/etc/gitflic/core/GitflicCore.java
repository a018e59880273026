/*
 * Holds the GitFlic core bundle identity and, nested under it, the identity of the stored API
 * token preference.
 */
package ru.dorvefen.etc.gitflic.core;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.equinox.preferences.PreferenceIdentity;

public interface GitflicCore {

	BundleIdentity qualifier = new BundleIdentity("ru.dorvefen.etc.gitflic.core");

	public interface Preferences {
		
		PreferenceIdentity token = new PreferenceIdentity(qualifier, "token");
		
	}
}
