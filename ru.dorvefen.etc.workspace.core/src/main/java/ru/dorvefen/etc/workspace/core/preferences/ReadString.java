/*
 * Reads one string preference for an input object. The qualifier is the defining bundle's symbolic
 * name, and the key and default value come from the preference metadata.
 */
package ru.dorvefen.etc.workspace.core.preferences;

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
		// All three values are resolved once and checked here, so a missing identity part, missing
		// metadata or a null input fails at construction rather than on read.
		this.qualifier = Objects.requireNonNull(defined.identity().bundle().symbolic());
		this.meta = Objects.requireNonNull(defined.metadata());
		this.input = Objects.requireNonNull(input);
	}

	@Override
	public final String get() {
		// The scope is worked out again on every get, so it follows the input's current project.
		// The metadata default is returned when the key is not found.
		return Platform.getPreferencesService()
				.getString(qualifier, // qualifier, 
						meta.identifer(), // key,
						meta.defaultValue(), // default value
						new IScopeContext[] { new InputScope(input).get() });
	}

}
