/*
 * Checks that a string names a port number and reports one of three messages: not defined for null
 * or empty, format for text that is not an int, and range for an int outside minimal to maximal.
 * The constructors chain to the full form, defaulting to ERROR severity and OK_STATUS.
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
 * Accepts decimal integers from 0 to 65535 inclusive.
 */
public final class PortNumber extends BaseCheck<String> {

	/**
	 * Both bounds are inclusive, so "0" and "65535" pass.
	 */
	private final int minimal = 0;
	private final int maximal = 65535;

	public PortNumber(Supplier<String> valueSupplier, String description) {
		this(valueSupplier, () -> {
			return description;
		});
	}

	public PortNumber(Supplier<String> valueSupplier, Supplier<String> description) {
		this(valueSupplier, description, IStatus.ERROR);
	}

	public PortNumber(Supplier<String> valueSupplier, Supplier<String> description, int severity) {
		this(valueSupplier, description, severity, Status.OK_STATUS);
	}

	public PortNumber(Supplier<String> valueSupplier, Supplier<String> description, //
			int severity, IStatus status) {
		super(valueSupplier, description, severity, status);
	}

	@Override
	protected final Optional<String> check(String value) {
		// This test runs before parsing, so "" reports not defined rather than a format error.
		if (value == null || value.isEmpty()) {
			return Optional.of(NLS.bind(Messages.PortNumber_e_not_defined, //
					description()));
		}

		int port;
		try {
			// parseInt does not trim, so " 80" is a format error. "+80" passes as 80, and "65536"
			// fails the range. "99999999999" overflows int and reports a format error, not a range
			// error.
			if ((port = Integer.parseInt(value)) < minimal || port > maximal) {
				// A negative value such as "-1" parses to -1, which is below minimal, so it lands
				// here.
				return Optional.of(NLS.bind(Messages.PortNumber_e_range, //
						description()));
			}

		} catch (NumberFormatException e) {
			// This also covers "-" alone and "8o", which parseInt rejects.
			return Optional.of(NLS.bind(Messages.PortNumber_e_format, //
					description()));
		}
		// For example, "8080" parses to 8080, which is within 0 to 65535, so no message is
		// returned.
		return Optional.empty();
	}

}
