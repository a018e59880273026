package ru.dorvefen.etc.d2.registry.preferences;

import java.util.List;

import org.eclipse.core.runtime.preferences.PreferenceMetadata;

import ru.dorvefen.etc.d2.registry.D2Registry;
import ru.dorvefen.etc.equinox.preferences.MetadataPreferenceInitializer;

/**
 * Writes the defaults of the D2 registry's preferences (the storage directory) into its default scope.
 */
public final class D2PreferenceInitializer extends MetadataPreferenceInitializer {

	@Override
	protected String qualifier() {
		return D2Registry.qualifier.symbolic();
	}

	@Override
	protected List<PreferenceMetadata<?>> preferences() {
		return List.of(new D2Storage().metadata());
	}

}
