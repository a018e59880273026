// Stand-in for the org.eclipse.passage licensing base.
package org.eclipse.passage.lic.base.diagnostic;

import java.util.function.Predicate;

import org.eclipse.emf.common.util.Diagnostic;

/**
 * True when the diagnostic reports no trouble at all, not even a warning.
 */
public final class NoErrors implements Predicate<Diagnostic> {

	@Override
	public boolean test(Diagnostic diagnostic) {
		return diagnostic.getSeverity() < Diagnostic.WARNING;
	}

}
