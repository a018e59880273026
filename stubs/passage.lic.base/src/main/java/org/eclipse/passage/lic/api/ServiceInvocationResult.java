// Stand-in for the org.eclipse.passage licensing api.
package org.eclipse.passage.lic.api;

import java.util.Optional;

import org.eclipse.emf.common.util.Diagnostic;

/**
 * The data a service produced, if any, with the diagnostic of the invocation.
 */
public interface ServiceInvocationResult<T> {

	Diagnostic diagnostic();

	Optional<T> data();

}
