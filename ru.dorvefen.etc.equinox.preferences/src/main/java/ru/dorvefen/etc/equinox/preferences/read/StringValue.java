/*
 * Reads a string preference from the preferences service on every get() call, with no caching. The
 * lookup uses the defining bundle's symbolic name as qualifier and the metadata's identifier as
 * key, and falls back to the metadata's default value.
 */
package ru.dorvefen.etc.equinox.preferences.read;

import java.util.Objects;
import java.util.function.Supplier;

import org.eclipse.core.internal.preferences.PreferencesService;
import org.eclipse.core.runtime.preferences.IPreferencesService;

import ru.dorvefen.etc.equinox.preferences.PreferenceDefined;

public final class StringValue implements Supplier<String> {
	
	private final IPreferencesService service;
	private final PreferenceDefined<String> preference;

	public StringValue(PreferenceDefined<String> defined) {
		this(PreferencesService.getDefault(), defined);
	}

	public StringValue(IPreferencesService service, PreferenceDefined<String> defined) {
		this.service = Objects.requireNonNull(service);
		this.preference = Objects.requireNonNull(defined);
	}
	
	@Override
	public final String get() {
		// A null contexts argument makes the service use its default scope lookup order.
		return service.getString(preference.identity().bundle().symbolic()
				, preference.metadata().identifer(), preference.metadata().defaultValue(), null);
	}

}
