// Stand-in for the org.eclipse.passage licensing base.
package org.eclipse.passage.lic.base.diagnostic;

import java.util.function.Predicate;

import org.eclipse.emf.common.util.Diagnostic;

/**
 * True when the diagnostic reports nothing worse than warnings.
 */
public final class NoSevereErrors implements Predicate<Diagnostic> {

	@Override
	public boolean test(Diagnostic diagnostic) {
		return diagnostic.getSeverity() < Diagnostic.ERROR;
	}

}
