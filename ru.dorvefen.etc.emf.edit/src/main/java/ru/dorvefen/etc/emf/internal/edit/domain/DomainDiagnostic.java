/*
 * Keeps one diagnostic per resource of the domain's resource set and runs the given Runnable
 * whenever that record may have changed. A change to a resource's loaded flag, errors or warnings
 * recomputes that resource's diagnostic through ResourceDiagnostic. report stores a diagnostic
 * built with an exception, and summarize folds all non-OK entries into one.
 */
package ru.dorvefen.etc.emf.internal.edit.domain;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EContentAdapter;

import ru.dorvefen.etc.emf.edit.EmfEdit;
import ru.dorvefen.etc.emf.edit.domain.EtcEditingDomain;

final class DomainDiagnostic extends EContentAdapter {

	private final EtcEditingDomain domain;
	private final Runnable notify;
	/**
	 * Insertion order fixes the order of children in summarize. report may store an OK entry if it
	 * is called without an exception.
	 */
	private final Map<Resource, Diagnostic> diagnostics = new LinkedHashMap<>();

	DomainDiagnostic(EtcEditingDomain domain, Runnable notify) {
		this.domain = Objects.requireNonNull(domain);
		this.notify = Objects.requireNonNull(notify);
	}

	@Override
	public void notifyChanged(Notification notification) {
		if (notification.getNotifier() instanceof Resource) {
			switch (notification.getFeatureID(Resource.class)) {
			case Resource.RESOURCE__IS_LOADED:
			case Resource.RESOURCE__ERRORS:
			case Resource.RESOURCE__WARNINGS:
				Resource resource = (Resource) notification.getNotifier();
				// drop null entries that may have been added to the errors list
				new LinkedList<Resource.Diagnostic>(resource.getErrors()).stream().filter(Objects::isNull)
						.forEach(resource.getErrors()::remove);
				Diagnostic diagnostic = new ResourceDiagnostic().analyze(resource, null);
				// An OK result removes the entry, including one stored earlier by report, so a
				// resource that reloads cleanly drops out of anyError and summarize.
				if (diagnostic.getSeverity() != Diagnostic.OK) {
					diagnostics.put(resource, diagnostic);
				} else {
					diagnostics.remove(resource);
				}
				notifyChanged();
				break;
			default:
				break;
			}
		} else {
			super.notifyChanged(notification);
		}
	}

	@Override
	protected void setTarget(Resource target) {
		// Only sets the target, without the base class walking the resource's contents. This
		// adapter therefore sits on the set and its resources but not on their model objects.
		basicSetTarget(target);
	}

	@Override
	protected void unsetTarget(Resource target) {
		basicUnsetTarget(target);
		// A resource leaving the set loses its diagnostic, and listeners are told.
		diagnostics.remove(target);
		notifyChanged();
	}

	private void notifyChanged() {
		notify.run();
	}

	void report(Resource resource, Exception exception) {
		diagnostics.put(resource, new ResourceDiagnostic().analyze(resource, exception));
		notifyChanged();
	}

	boolean anyError(Resource resource) {
		// A null resource, a missing entry, or a warning all give false; only ERROR severity
		// counts.
		return Optional.ofNullable(resource).map(diagnostics::get).map(Diagnostic::getSeverity)
				.filter(s -> s.intValue() == Diagnostic.ERROR).isPresent();
	}

	/**
	 * Returns the diagnostic that describes the resource set of the domain.
	 *
	 * @return the diagnostic that describes the resource set of the domain.
	 */
	public BasicDiagnostic summarize() {
		BasicDiagnostic summary = new BasicDiagnostic(Diagnostic.OK, EmfEdit.qualifier.symbolic(), 0, null,
				new Object[] { domain.getResourceSet() });
		diagnostics.values().stream().filter(d -> d.getSeverity() != Diagnostic.OK).forEach(summary::add);
		return summary;
	}

}
