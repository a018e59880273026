package ru.dorvefen.etc.emf.internal.edit.domain;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;

import ru.dorvefen.etc.emf.edit.EmfEdit;

final class ResourceDiagnostic {

	/**
	 * Errors and an exception win over warnings. An exception with no resource problems still gives ERROR, and
	 * nothing at all gives OK. A given exception replaces the resource as the data.
	 */
	Diagnostic analyze(Resource resource, Exception exception) {
		boolean errors = !resource.getErrors().isEmpty();
		if (errors || !resource.getWarnings().isEmpty()) {
			BasicDiagnostic basic = new BasicDiagnostic(errors || exception != null ? Diagnostic.ERROR : Diagnostic.WARNING,
					EmfEdit.qualifier.symbolic(), 0, message(resource),
					new Object[] { exception == null ? resource : exception });
			basic.merge(EcoreUtil.computeDiagnostic(resource, true));
			return basic;
		} else if (exception != null) {
			return new BasicDiagnostic(Diagnostic.ERROR, EmfEdit.qualifier.symbolic(), 0, message(resource),
					new Object[] { exception });
		} else {
			return Diagnostic.OK_INSTANCE;
		}
	}

	private String message(Resource resource) {
		return NLS.bind(Messages.ResourceDiagnostic_problems, resource.getURI());
	}

}
