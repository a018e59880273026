/*
 * Base for checks that read a value from a supplier and let a subclass judge it. check pulls a
 * fresh value on every call. When the subclass returns a message, it becomes a Status of the
 * configured severity attributed to the concrete class. An empty Optional returns the ok status.
 * The constructor chain defaults severity to ERROR and ok to Status.OK_STATUS.
 */
package ru.dorvefen.etc.equinox.common.checks;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public abstract class BaseCheck<V> implements Check {
	private final Supplier<V> source;
	private final Supplier<String> description;
	private final int severity;
	private final IStatus ok;

	protected BaseCheck(Supplier<V> supplier, String description) {
		this(supplier, () -> description);
	}

	/**
	 * The description supplier is evaluated on each description call, so the text may change
	 * between calls.
	 */
	protected BaseCheck(Supplier<V> supplier, Supplier<String> description) {
		this(supplier, description, IStatus.ERROR);
	}

	protected BaseCheck(Supplier<V> supplier, Supplier<String> description, int severity) {
		this(supplier, description, severity, Status.OK_STATUS);
	}

	protected BaseCheck(Supplier<V> supplier, Supplier<String> description, int severity, IStatus ok) {
		this.source = Objects.requireNonNull(supplier);
		this.description = Objects.requireNonNull(description);
		this.severity = severity;
		this.ok = Objects.requireNonNull(ok);
	}

	@Override
	public final IStatus check() {
		// The value is fetched at check time, not at construction, so each call judges current
		// data.
		return check(source.get()).map(this::status).orElse(ok);
	}

	@Override
	public final String description() {
		return description.get();
	}

	private IStatus status(String message) {
		return new Status(severity, getClass(), message);
	}

	protected abstract Optional<String> check(V value);

}
