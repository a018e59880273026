/*
 * Contract for a described validation that yields an IStatus; Functional adapts a plain status
 * supplier and reports an empty description.
 */
package ru.dorvefen.etc.equinox.common.checks;

import java.util.Objects;
import java.util.function.Supplier;

import org.eclipse.core.runtime.IStatus;

public interface Check {
	IStatus check();

	String description();

	final class Functional implements Check {
		private final Supplier<IStatus> check;

		public Functional(Supplier<IStatus> supplier) {
			this.check = Objects.requireNonNull(supplier);
		}

		@Override
		public final IStatus check() {
			return check.get();
		}

		@Override
		public final String description() {
			return ""; //$NON-NLS-1$
		}
	}

}
