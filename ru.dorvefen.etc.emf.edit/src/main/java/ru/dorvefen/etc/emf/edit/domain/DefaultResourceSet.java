/*
 * Resource set that carries its editing domain, attaches a load watcher to each resource added to
 * it, and keeps per-resource diagnostics through a DomainDiagnostic content adapter. The nested
 * adapter reacts to additions on this set by giving each new resource a ResourceNotifications.
 * That adapter later broadcasts loaded roots to the resource-set listeners. Diagnostic changes
 * reach DiagnosticChanges listeners through fireDiagnosticChanged, each call under SafeRunner.
 * Status reporting and queries go to the DomainDiagnostic.
 */
package ru.dorvefen.etc.emf.edit.domain;

import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;

final class DefaultResourceSet extends ResourceSetImpl implements EtcResourceSet {

	/**
	 * Takes the domain from the set at call time, so it need not hold one itself.
	 */
	private static final class ResourceSetNotifications extends AdapterImpl implements WithEtcEditingDomain {

		private final EtcResourceSet resources;
		private final Supplier<List<ResourceSetListener>> listeners;

		private ResourceSetNotifications(EtcResourceSet resources, Supplier<List<ResourceSetListener>> listeners) {
			this.resources = Objects.requireNonNull(resources);
			this.listeners = Objects.requireNonNull(listeners);
		}

		@Override
		public void notifyChanged(Notification notification) {
			// Only an ADD or ADD_MANY of Resources on this very set is handled; every other event is
			// ignored.
			if (notification.getNotifier() != resources) {
				return;
			}
			if (Notification.ADD_MANY == notification.getEventType()) {
				// Each added Resource gets its own adapter; non-resource values in the list are
				// skipped.
				for (Object added : (List<?>) notification.getNewValue()) {
					if (added instanceof Resource resource) {
						resource.eAdapters().add(new ResourceNotifications(getEditingDomain(), resource, listeners));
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
			resource.eAdapters().add(new ResourceNotifications(getEditingDomain(), resource, listeners));
		}

		@Override
		public boolean isAdapterForType(Object type) {
			// Lets a type lookup for IEditingDomainProvider among the set's adapters find this
			// one.
			if (type == IEditingDomainProvider.class) {
				return true;
			}
			return super.isAdapterForType(type);
		}

		@Override
		public EtcEditingDomain getEditingDomain() {
			return resources.getEditingDomain();
		}

	}

	private final EtcEditingDomain domain;
	private final ListenerList<EtcResourceSet.DiagnosticChanges> listeners;
	private final DomainDiagnostic problems;

	DefaultResourceSet(EtcEditingDomain domain, Supplier<List<ResourceSetListener>> listeners) {
		// The addition adapter reads the domain only when a notification arrives, so attaching it
		// before domain is assigned works.
		eAdapters().add(new ResourceSetNotifications(this, listeners));
		this.domain = domain;
		this.listeners = new ListenerList<>();
		// DomainDiagnostic runs this callback each time it re-analyzes, reports or drops a
		// resource's entry.
		this.problems = new DomainDiagnostic(domain, this::fireDiagnosticChanged);
		eAdapters().add(problems);
	}

	private void fireDiagnosticChanged() {
		// A listener that throws is logged by SafeRunner and the remaining ones are still told.
		for (EtcResourceSet.DiagnosticChanges listener : listeners) {
			SafeRunner.run(() -> {
				listener.occured();
			});
		}
	}

	@Override
	public EtcEditingDomain getEditingDomain() {
		return domain;
	}

	@Override
	public void listenDiagnosticChanges(DiagnosticChanges listener) {
		listeners.add(listener);
	}

	@Override
	public void unlistenDiagnosticChanges(DiagnosticChanges listener) {
		listeners.remove(listener);
	}

	@Override
	public void reportStatus(Resource resource, Exception exception) {
		problems.report(resource, exception);
	}

	@Override
	public boolean anyProblem(Resource resource) {
		// True only when the stored diagnostic has ERROR severity; a warning or no entry gives
		// false.
		return problems.anyError(resource);
	}

	@Override
	public Diagnostic summarizeStatus() {
		return problems.summarize();
	}

}
