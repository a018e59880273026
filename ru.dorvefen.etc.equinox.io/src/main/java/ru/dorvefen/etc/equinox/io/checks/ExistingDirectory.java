/*
 * Checks that a supplied string names an existing directory, returning a formatted failure message
 * or nothing. Constructors chain down to the BaseCheck constructor. The check tests the value in a
 * fixed order: missing value, absent path, then path taken by a regular file.
 */
package ru.dorvefen.etc.equinox.io.checks;

import java.io.File;
import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

import ru.dorvefen.etc.equinox.common.checks.BaseCheck;
import ru.dorvefen.etc.equinox.internal.io.checks.Messages;

public final class ExistingDirectory extends BaseCheck<String> {

	/**
	 * The description is fixed at construction. The shorter constructors default to ERROR severity and
	 * OK_STATUS.
	 */
	public ExistingDirectory(Supplier<String> valueSupplier, String description) {
		this(valueSupplier, () -> {
			return description;
		});
	}

	public ExistingDirectory(Supplier<String> valueSupplier, Supplier<String> description) {
		this(valueSupplier, description, IStatus.ERROR);
	}

	public ExistingDirectory(Supplier<String> valueSupplier, Supplier<String> description, int severity) {
		this(valueSupplier, description, severity, Status.OK_STATUS);
	}

	public ExistingDirectory(Supplier<String> valueSupplier, Supplier<String> description, //
			int severity, IStatus status) {
		super(valueSupplier, description, severity, status);
	}

	@Override
	protected final Optional<String> check(String value) {
		File file;
		// Null and empty are treated alike, and the File is only built once a value is present,
		// then reused by the later test.
		if (value == null || value.isEmpty()) {

			return Optional.of(NLS.bind(Messages.ExistingDirectory_e_not_defined, //
					description()));

		} else if (!(file = new File(value)).exists()) {

			return Optional.of(NLS.bind(Messages.ExistingDirectory_e_not_present, //
					description()));

		} else if (file.isFile()) {

			// Only a regular file fails here, so an existing entry that is neither a file nor a
			// directory still yields empty.
			return Optional.of(NLS.bind(Messages.ExistingDirectory_e_occupied, //
					description()));

		}
		return Optional.empty();
	}

}
