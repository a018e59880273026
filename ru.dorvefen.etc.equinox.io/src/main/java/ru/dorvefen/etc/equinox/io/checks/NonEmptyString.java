/*
 * Checks that a string value is present, as a BaseCheck subclass. The four constructors chain down
 * to the full one, filling in ERROR severity and OK_STATUS. check gives an empty Optional on
 * success or a message with the description bound in.
 */
package ru.dorvefen.etc.equinox.io.checks;

import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

import ru.dorvefen.etc.equinox.common.checks.BaseCheck;
import ru.dorvefen.etc.equinox.internal.io.checks.Messages;

/**
 * Passes any non-null, non-empty string, so whitespace alone still passes. Null or empty yields
 * the not-defined message bound to the description.
 */
public final class NonEmptyString extends BaseCheck<String> {

	public NonEmptyString(Supplier<String> valueSupplier, String description) {
		// The plain String is wrapped in a constant supplier, so description() returns the same
		// text on every check.
		this(valueSupplier, () -> {
			return description;
		});
	}

	public NonEmptyString(Supplier<String> valueSupplier, Supplier<String> description) {
		this(valueSupplier, description, IStatus.ERROR);
	}

	public NonEmptyString(Supplier<String> valueSupplier, Supplier<String> description, int severity) {
		this(valueSupplier, description, severity, Status.OK_STATUS);
	}

	public NonEmptyString(Supplier<String> valueSupplier, Supplier<String> description, //
			int severity, IStatus status) {
		super(valueSupplier, description, severity, status);
	}

	@Override
	protected final Optional<String> check(String value) {
		// The null test comes first, so isEmpty is never called on null.
		if (value != null && !value.isEmpty()) {
			return Optional.empty();
		}
		// description() is read when the check runs, so a supplier-based description may differ
		// between checks.
		return Optional.of(NLS.bind(Messages.NonEmptyString_e_not_defined, //
				description()));
	}

}
