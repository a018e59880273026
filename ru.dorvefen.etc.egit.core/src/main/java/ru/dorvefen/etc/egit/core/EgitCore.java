/*
 * Holds this bundle's identity and the git version control system identity, which is keyed by that
 * bundle and the key "git".
 */
package ru.dorvefen.etc.egit.core;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.team.registry.vcs.VersionControlSystemIdentity;

public interface EgitCore {

	BundleIdentity qualifier = new BundleIdentity("ru.dorvefen.etc.egit.core"); //$NON-NLS-1$

	interface VersionControlSystems {
		VersionControlSystemIdentity git = VersionControlSystemIdentity.ofKey(qualifier, "git"); //$NON-NLS-1$
	}
}
