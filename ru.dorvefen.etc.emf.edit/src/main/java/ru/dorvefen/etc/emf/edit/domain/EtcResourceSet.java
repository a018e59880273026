/*
 * A resource set that knows its editing domain and collects per-resource problems. Reported
 * exceptions are summarized into one Diagnostic and can be checked per resource, and listeners
 * hear when the diagnostics change.
 */
package ru.dorvefen.etc.emf.edit.domain;

import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public interface EtcResourceSet extends ResourceSet, WithEtcEditingDomain {

	void listenDiagnosticChanges(DiagnosticChanges listener);

	void unlistenDiagnosticChanges(DiagnosticChanges listener);

	void reportStatus(Resource resource, Exception exception);

	Diagnostic summarizeStatus();

	boolean anyProblem(Resource resource);

	@FunctionalInterface
	interface DiagnosticChanges {

		void occured();

	}

}
