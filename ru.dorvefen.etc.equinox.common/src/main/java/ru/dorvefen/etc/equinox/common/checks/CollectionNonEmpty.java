/*
 * Fails when the supplied collection is empty, building the message by binding the check's
 * description into the pattern through NLS.
 */
package ru.dorvefen.etc.equinox.common.checks;

import java.util.Collection;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.osgi.util.NLS;

public final class CollectionNonEmpty extends BaseCheck<Collection<?>> {
	private final String pattern;

	public CollectionNonEmpty(Supplier<Collection<?>> supplier, String description, String pattern) {
		super(supplier, description);
		this.pattern = Objects.requireNonNull(pattern);
	}

	@Override
	protected final Optional<String> check(Collection<?> collection) {
		if (collection.isEmpty()) {
			// e.g. the pattern "{0} is empty" with the description "Roots" gives "Roots is empty".
			return Optional.of(NLS.bind(pattern, description()));
		}
		return Optional.empty();
	}

}
