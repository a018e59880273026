/*
 * Reads a string preference for an input object, using the defining bundle's symbolic name as the
 * qualifier and the key and default value from the preference metadata.
 */
package ru.dorvefen.etc.core.workspace.preferences;

import java.util.Objects;
import java.util.function.Supplier;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.PreferenceMetadata;

import ru.dorvefen.etc.equinox.preferences.PreferenceDefined;

public final class ReadString implements Supplier<String> {

	private final String qualifier;
	private final PreferenceMetadata<String> meta;
	private final Object input;

	public ReadString(PreferenceDefined<String> defined, Object input) {
		this.qualifier = Objects.requireNonNull(defined.identity().bundle().symbolic());
		this.meta = Objects.requireNonNull(defined.metadata());
		this.input = Objects.requireNonNull(input);
	}

	@Override
	public String get() {
		// Only one scope is searched, and it is chosen again by ResourceScope on each call; the
		// metadata default is returned when that scope has no value.
		return Platform.getPreferencesService().getString(qualifier, meta.identifer(), meta.defaultValue(),
				new IScopeContext[] { new ResourceScope(input).get() });
	}

}
