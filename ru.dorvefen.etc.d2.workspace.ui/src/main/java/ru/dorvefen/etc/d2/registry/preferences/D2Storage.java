/*
 * Defines the storage directory preference: its key under D2Registry's qualifier and metadata
 * whose default is the path UserHomePath builds for "d2". D2PreferenceInitializer writes that
 * default, and DeliveredStorage reads the value.
 */
package ru.dorvefen.etc.d2.registry.preferences;

import org.eclipse.core.runtime.preferences.PreferenceMetadata;

import ru.dorvefen.etc.d2.registry.D2Registry;
import ru.dorvefen.etc.equinox.io.UserHomePath;
import ru.dorvefen.etc.equinox.preferences.PreferenceDefined;
import ru.dorvefen.etc.equinox.preferences.PreferenceIdentity;

/**
 * The directory that delivered contents are kept in; <user.home>/.dorvefen/d2 unless set.
 */
public final class D2Storage implements PreferenceDefined<String> {

	@Override
	public final PreferenceIdentity identity() {
		return new PreferenceIdentity(D2Registry.qualifier, "storage"); //$NON-NLS-1$
	}

	@Override
	public final PreferenceMetadata<String> metadata() {
		// The last argument is the preference's label; the default is computed on each call.
		return new PreferenceMetadata<String>(String.class, identity().key(), new UserHomePath("d2").get(), "D2 storage"); //$NON-NLS-1$ //$NON-NLS-2$
	}

}
