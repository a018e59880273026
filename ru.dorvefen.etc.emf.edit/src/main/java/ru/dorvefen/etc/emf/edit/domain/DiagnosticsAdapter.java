/*
 * Keeps the latest diagnostic of each resource in a resource set and runs a change callback after
 * every update. Attached to the set, it follows resources as they are added and removed, reacts to
 * changes in a resource's errors, warnings and loaded state, and also takes direct reports.
 * createSummary folds the stored entries into one diagnostic.
 */
package ru.dorvefen.etc.emf.edit.domain;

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

final class DiagnosticsAdapter extends EContentAdapter {

	final Map<Resource, Diagnostic> diagnosticsByResource;

	private final EtcEditingDomain editingDomain;
	private final Runnable onChange;

	DiagnosticsAdapter(EtcEditingDomain editingDomain, Runnable onChange) {
		this.diagnosticsByResource = new LinkedHashMap<>();
		this.editingDomain = Objects.requireNonNull(editingDomain);
		this.onChange = Objects.requireNonNull(onChange);
	}

	@Override
	public final void notifyChanged(Notification notification) {
		if (notification.getNotifier() instanceof Resource) {
			switch(notification.getFeatureID(Resource.class)) {
			case Resource.RESOURCE__ERRORS, Resource.RESOURCE__WARNINGS, Resource.RESOURCE__IS_LOADED:
				Resource r = (Resource) notification.getNotifier();
				// Iterates a copy, because removing from the live error list while streaming it
				// would fail.
				new LinkedList<>(r.getErrors())
					.stream()
					.filter(Objects::isNull) // drop null entries from the error list
					.forEach(r.getErrors()::remove);
				Diagnostic diagnostic = new DiagnosticFactory().createDiagnostic(r, null);
				// An OK result drops the entry, so this path stores only warnings and errors.
				if (diagnostic.getSeverity() != Diagnostic.OK) {
					diagnosticsByResource.put(r, diagnostic);
				} else {
					diagnosticsByResource.remove(r);
				}
				fireChanged();
				return;
			default:
				return;
			}
		}
		super.notifyChanged(notification);
	}

	@Override
	protected final void setTarget(Resource resource) {
		basicSetTarget(resource);
	}

	@Override
	protected final void unsetTarget(Resource resource) {
		basicUnsetTarget(resource);
		diagnosticsByResource.remove(resource);
		fireChanged();
	}

	void fireChanged() {
		onChange.run();
	}

	final void recordStatus(Resource source, Exception e) {
		diagnosticsByResource.put(source, new DiagnosticFactory().createDiagnostic(source, e));
		fireChanged();
	}

	final boolean hasProblem(Resource source) {
		return Optional.ofNullable(source)
			.map(diagnosticsByResource::get)
			.map(Diagnostic::getSeverity)
			.filter(s -> s == Diagnostic.ERROR)
			.isPresent();
	}

	public final BasicDiagnostic createSummary() {
		// Starts at OK with the resource set as data. Each added child raises the severity to its
		// own when that is higher, so the summary takes the worst stored severity, with children
		// in the order their resources first got an entry.
		BasicDiagnostic d = new BasicDiagnostic(Diagnostic.OK, EmfEdit.qualifier.symbolic(), Diagnostic.OK, null,
			new Object[] { editingDomain.getResourceSet() });
		diagnosticsByResource.values().stream()
			.filter(dd -> dd.getSeverity() != Diagnostic.OK)
			.forEach(d::add);
		return d;
	}
}
