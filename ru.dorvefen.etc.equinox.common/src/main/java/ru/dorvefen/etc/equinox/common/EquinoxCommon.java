/*
 * Holds constants for this bundle: its own BundleIdentity, the PATH environment variable identity,
 * and the obj16 icon identities. The icons are built against qualifier, so their ids follow the
 * pattern in the Images comment and their urls point into this bundle's icons folder.
 */
package ru.dorvefen.etc.equinox.common;

import ru.dorvefen.etc.equinox.common.bundle.ImageIdentity;
import ru.dorvefen.etc.equinox.common.envvars.EnvironmentVariableIdentity;

public interface EquinoxCommon {
	BundleIdentity qualifier = new BundleIdentity("ru.dorvefen.etc.equinox.common"); //$NON-NLS-1$

	interface EnvironmentVariables {
		EnvironmentVariableIdentity path = EnvironmentVariableIdentity.of("PATH"); //$NON-NLS-1$
	}

	/**
	 * Ids are qualifier + ".image." + key, e.g. ru.dorvefen.etc.equinox.common.image.file.
	 */
	interface Images {
		interface Obj16 {
			// @formatter:off
			ImageIdentity file = new ImageIdentity(
				qualifier, "icons/full/obj16/file.svg", "file"); //$NON-NLS-1$ //$NON-NLS-2$
			ImageIdentity folder = new ImageIdentity(
				qualifier, "icons/full/obj16/folder.svg", "folder"); //$NON-NLS-1$ //$NON-NLS-2$
			// @formatter:on
		}

	}
}
