package ru.dorvefen.etc.runtime.variables;

import java.util.Optional;

import org.eclipse.core.runtime.preferences.IScopeContext;

import ru.dorvefen.etc.equinox.common.BundleIdentity;

/**
 * Filesystem paths configured for data ids ("vendor-key-version"): each id is a preference key
 * under the bundle's qualifier, looked up in the resolution scopes in their order.
 */
public abstract class DataPathBase {

	protected abstract BundleIdentity bundle();

	protected abstract IScopeContext[] resolutionScopes();

	protected abstract IScopeContext definitionScope();

	/**
	 * The first non-blank value found for the data id, if any.
	 */
	public final Optional<String> path(String dataId) {
		for (IScopeContext scope : resolutionScopes()) {
			String value = scope.getNode(bundle().symbolic()).get(dataId, null);
			if (value != null && !value.isBlank()) {
				return Optional.of(value);
			}
		}
		return Optional.empty();
	}

}
