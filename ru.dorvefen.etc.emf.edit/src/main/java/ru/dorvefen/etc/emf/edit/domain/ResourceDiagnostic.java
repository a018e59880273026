package ru.dorvefen.etc.emf.edit.domain;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;

import ru.dorvefen.etc.emf.edit.EmfEdit;
import ru.dorvefen.etc.emf.internal.edit.domain.Messages;

final class ResourceDiagnostic {

	/**
	 * Errors and an exception outrank warnings, and the data holds the exception when given, else
	 * the resource. An exception with empty lists still yields ERROR, and neither yields OK_INSTANCE.
	 */
	Diagnostic analyze(Resource resource, Exception exception) {
		boolean errors = !resource.getErrors().isEmpty();
		if (errors || !resource.getWarnings().isEmpty()) {
			BasicDiagnostic basic = new BasicDiagnostic(//
					errors || exception != null ? Diagnostic.ERROR : Diagnostic.WARNING, //
					EmfEdit.qualifier.symbolic(), //
					Diagnostic.OK, //
					message(resource), //
					new Object[] { exception == null ? resource : exception });
			// Merges the per-entry diagnostics of the resource, warnings included.
			basic.merge(EcoreUtil.computeDiagnostic(resource, true));
			return basic;
		}
		if (exception != null) {
			return new BasicDiagnostic(//
					Diagnostic.ERROR, //
					EmfEdit.qualifier.symbolic(), //
					Diagnostic.OK, //
					message(resource), //
					new Object[] { exception });
		}
		return Diagnostic.OK_INSTANCE;
	}

	private String message(Resource resource) {
		return NLS.bind(Messages.ResourceDiagnostic_problems, resource.getURI());
	}

}
