/*
 * Extends the standard resource set in three ways. The resolutions passed at construction are
 * asked, in order, for each URI before the default lookup runs. A listener on the set itself fits
 * each newly added resource with a load adapter, which reports loaded roots to resource set
 * listeners. A DiagnosticsAdapter keeps a diagnostic per resource, and each change it signals goes
 * out to the registered DiagnosticChanges listeners; reportStatus writes into the same map.
 */
package ru.dorvefen.etc.emf.edit.domain;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;

final class DiagnosticResourceSet extends ResourceSetImpl implements EtcResourceSet {

	private final EtcEditingDomain editingDomain;
	private final DiagnosticsAdapter diagnostics;
	private final ListenerList<DiagnosticChanges> diagnosticListeners;
	private final List<ResourceResolution> resolutions;

	/**
	 * Adapter on the resource set itself: it answers editing-domain lookups and fits a load
	 * adapter to each resource added to the set.
	 */
	static final class ResourceAttachListener extends AdapterImpl implements WithEtcEditingDomain {
		private final EtcResourceSet resourceSet;
		private final Supplier<List<ResourceSetListener>> listeners;

		ResourceAttachListener(DiagnosticResourceSet resourceSet, Supplier<List<ResourceSetListener>> listeners) {
			this.resourceSet = Objects.requireNonNull(resourceSet);
			this.listeners = Objects.requireNonNull(listeners);
		}

		@Override
		public final void notifyChanged(Notification notification) {
			// Reacts only to Resources added to this set, one or several at once; removals are
			// ignored.
			if (notification.getNotifier() != resourceSet) {
				return;
			}
			if (Notification.ADD_MANY == notification.getEventType()) {
				// ADD_MANY carries the whole added list as its new value; entries that are not
				// Resources are skipped.
				for (Object added : (List<?>) notification.getNewValue()) {
					if (added instanceof Resource resource) {
						resource.eAdapters().add(new ResourceLoadAdapter(getEditingDomain(), resource, listeners));
					}
				}
				return;
			}
			if (Notification.ADD != notification.getEventType()) {
				return;
			}
			if (!(notification.getNewValue() instanceof Resource)) {
				return;
			}
			Resource resource = (Resource) notification.getNewValue();
			resource.eAdapters().add(new ResourceLoadAdapter(getEditingDomain(), resource, listeners));
		}

		@Override
		public final boolean isAdapterForType(Object type) {
			if (type == IEditingDomainProvider.class) {
				return true;
			}
			return super.isAdapterForType(type);
		}

		@Override
		public final EtcEditingDomain getEditingDomain() {
			return resourceSet.getEditingDomain();
		}
	}

	DiagnosticResourceSet(RenewingEditingDomain editingDomain, Supplier<List<ResourceSetListener>> listeners, Supplier<List<ResourceResolution>> resolutions) {
		// Attached first so that resources added later get their load adapters. The resolutions
		// are copied once here, so later changes to the supplied list are not seen, but the
		// listener supplier is asked again on every load.
		this.eAdapters().add(new ResourceAttachListener(this, listeners));
		this.editingDomain = editingDomain;
		this.resolutions = new ArrayList<>(resolutions.get());
		this.diagnosticListeners = new ListenerList<>();
		// The adapter calls notifyDiagnosticListeners after each diagnostics update.
		this.diagnostics = new DiagnosticsAdapter(editingDomain, this::notifyDiagnosticListeners);
		this.eAdapters().add(diagnostics);
	}

	private void notifyDiagnosticListeners() {
		for (DiagnosticChanges next : diagnosticListeners) {
			// SafeRunner logs a failing listener and goes on with the rest.
			SafeRunner.run(() -> next.occured());
		}
	}

	@Override
	protected final Resource delegatedGetResource(URI uri, boolean loadOnDemand) {
		// The stream is lazy, so findFirst stops at the first resolution that returns a resource
		// and later ones are not called; if none returns one, the standard lookup runs.
		return resolutions
			.stream()
			.map(r -> r.resolve(uri, loadOnDemand))
			.flatMap(Optional::stream)
			.findFirst()
			.orElseGet(() -> super.delegatedGetResource(uri, loadOnDemand));
	}

	@Override
	public final EtcEditingDomain getEditingDomain() {
		return editingDomain;
	}

	@Override
	public final void listenDiagnosticChanges(DiagnosticChanges listener) {
		diagnosticListeners.add(listener);
	}

	@Override
	public final void unlistenDiagnosticChanges(DiagnosticChanges listener) {
		diagnosticListeners.remove(listener);
	}

	@Override
	public final void reportStatus(Resource resource, Exception e) {
		// Replaces any earlier entry, OK results included, and notifies listeners whether or not
		// anything differs.
		diagnostics.diagnosticsByResource.put(resource, new DiagnosticFactory().createDiagnostic(resource, e));
		diagnostics.fireChanged();
	}

	@Override
	public final boolean anyProblem(Resource resource) {
		// True only for a stored ERROR; a warning or a missing entry counts as no problem.
		return diagnostics.hasProblem(resource);
	}

	@Override
	public final Diagnostic summarizeStatus() {
		return diagnostics.createSummary();
	}
}
