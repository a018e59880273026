/*
 * Runs every check in a private copy of the given collection and reduces the results to a single
 * status.
 */
package ru.dorvefen.etc.equinox.common.checks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.function.Supplier;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public final class CheckResult implements Supplier<IStatus> {
	private final Collection<Check> checks;

	public CheckResult(Collection<Check> collection) {
		checks = new ArrayList<>(collection);
	}

	@Override
	public final IStatus get() {
		// Every check runs, because sorting needs all results. The sort ascends by severity, so
		// among failures the lowest severity wins; e.g. WARNING (2) comes before ERROR (4), and
		// ties keep list order. If all checks pass, the result is OK_STATUS.
		return checks.stream().map(Check::check).filter(status -> !status.isOK()).sorted(this::compareSeverity)
				.findFirst().orElse(Status.OK_STATUS);
	}

	private int compareSeverity(IStatus first, IStatus second) {
		return Integer.compare(first.getSeverity(), second.getSeverity());
	}
}
