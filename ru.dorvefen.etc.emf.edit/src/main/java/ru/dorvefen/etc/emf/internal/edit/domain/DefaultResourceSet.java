/*
 * Resource set for an editing domain that wires listeners onto resources as they are added and
 * tracks their problems. A ResourceSetNotifications adapter on the set gives each added resource a
 * ResourceNotifications adapter, which later reports loads to the resource set listeners. A
 * DomainDiagnostic adapter records per-resource diagnostics and calls fireDiagnosticChanged on
 * each change, which informs the DiagnosticChanges listeners registered here. reportStatus,
 * anyProblem and summarizeStatus all delegate to that same DomainDiagnostic.
 */
package ru.dorvefen.etc.emf.internal.edit.domain;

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

import ru.dorvefen.etc.emf.edit.domain.EtcEditingDomain;
import ru.dorvefen.etc.emf.edit.domain.EtcResourceSet;
import ru.dorvefen.etc.emf.edit.domain.ResourceSetListener;
import ru.dorvefen.etc.emf.edit.domain.WithEtcEditingDomain;

final class DefaultResourceSet extends ResourceSetImpl implements EtcResourceSet {

	/**
	 * Sits on the resource set itself and answers as an editing domain provider, so adapter
	 * lookups on the set find the domain.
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
			// Only an ADD or ADD_MANY of Resources to this set is handled. All other events are
			// ignored here.
			if (notification.getNotifier() != resources) {
				return;
			}
			if (Notification.ADD_MANY == notification.getEventType()) {
				// For ADD_MANY the new value is the list of added objects; entries that are not
				// resources are skipped.
				for (Object added : (List<?>) notification.getNewValue()) {
					if (added instanceof Resource resource) {
						// Each added resource gets its own adapter bound to this set's domain, so
						// its later load notifications reach the listeners.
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
	private final ListenerList<DiagnosticChanges> listeners;
	private final DomainDiagnostic problems;

	DefaultResourceSet(EtcEditingDomain domain, Supplier<List<ResourceSetListener>> listeners) {
		// This adapter is attached before the domain field is assigned. That works because the
		// adapter only reads the domain when a resource is added later, after construction has
		// finished.
		eAdapters().add(new DefaultResourceSet.ResourceSetNotifications(this, listeners));
		this.domain = domain;
		this.listeners = new ListenerList<DiagnosticChanges>();
		// The callback passed here is how every diagnostic change reaches the DiagnosticChanges
		// listeners.
		this.problems = new DomainDiagnostic(domain, this::fireDiagnosticChanged);
		eAdapters().add(problems);
	}

	private void fireDiagnosticChanged() {
		for (DiagnosticChanges listener : listeners) {
			// Each listener runs under SafeRunner, so one failing listener does not keep the
			// others from being told.
			SafeRunner.run(() -> listener.occured());
		}
	}

	@Override
	public EtcEditingDomain getEditingDomain() {
		return domain;
	}

	@Override
	public void listenDiagnosticChanges(DiagnosticChanges listener) {
		// ListenerList ignores a listener that is already registered, so each listener gets one
		// call per change.
		this.listeners.add(listener);
	}

	@Override
	public void unlistenDiagnosticChanges(DiagnosticChanges listener) {
		this.listeners.remove(listener);
	}

	@Override
	public void reportStatus(Resource resource, Exception exception) {
		problems.report(resource, exception);
	}

	@Override
	public boolean anyProblem(Resource resource) {
		return problems.anyError(resource);
	}

	@Override
	public Diagnostic summarizeStatus() {
		return problems.summarize();
	}

}
