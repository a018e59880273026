/*
 * Builds one EMF Diagnostic for a resource from its error and warning lists and an optional
 * exception, with a message that carries the resource URI; the resource set and the diagnostics
 * adapter both use it to record a resource's status.
 */
package ru.dorvefen.etc.emf.edit.domain;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;

import ru.dorvefen.etc.emf.edit.EmfEdit;
import ru.dorvefen.etc.emf.internal.edit.domain.Messages;

final class DiagnosticFactory {

	final Diagnostic createDiagnostic(Resource resource, Exception e) {
		// Errors or an exception give ERROR and warnings alone give WARNING. With neither, no exception gives
		// OK_INSTANCE and an exception alone gives ERROR.
		boolean severe = !resource.getErrors().isEmpty();
		if (!severe && resource.getWarnings().isEmpty()) {
			if (e == null) {
				return Diagnostic.OK_INSTANCE;
			}
			// A clean resource with an exception gets no merged children, and the exception is its
			// only data.
			return new BasicDiagnostic(Diagnostic.ERROR, EmfEdit.qualifier.symbolic(), Diagnostic.OK, problemsMessage(resource), new Object[] { e });
		}
		// The data holds the exception if there is one, otherwise the resource; the merge below
		// adds the resource's errors and warnings as children, and the true flag includes the
		// warnings.
		BasicDiagnostic basicDiagnostic = new BasicDiagnostic(severe || e != null ? Diagnostic.ERROR : Diagnostic.WARNING, EmfEdit.qualifier.symbolic(), Diagnostic.OK, problemsMessage(resource), new Object[] { e == null ? resource : e });
		basicDiagnostic.merge(EcoreUtil.computeDiagnostic(resource, true));
		return basicDiagnostic;
	}

	private static String problemsMessage(Resource resource) {
		return NLS.bind(Messages.ResourceDiagnostic_problems, resource.getURI());
	}
}
