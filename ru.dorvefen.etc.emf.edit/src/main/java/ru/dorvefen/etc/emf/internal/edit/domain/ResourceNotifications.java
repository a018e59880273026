/*
 * Adapter on one resource. When the resource's loaded flag is set to true, it has
 * ResourceSetBroadcast tell the resource set listeners about each root object. It also answers as
 * an editing domain provider for the domain it was created with.
 */
package ru.dorvefen.etc.emf.internal.edit.domain;

import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;

import ru.dorvefen.etc.emf.edit.domain.EtcEditingDomain;
import ru.dorvefen.etc.emf.edit.domain.ResourceSetListener;

final class ResourceNotifications extends AdapterImpl implements IEditingDomainProvider {

	private final EtcEditingDomain domain;
	private final Resource resource;
	private final Supplier<List<ResourceSetListener>> listeners;

	ResourceNotifications(EtcEditingDomain domain, Resource resource, Supplier<List<ResourceSetListener>> listeners) {
		this.domain = Objects.requireNonNull(domain);
		this.resource = Objects.requireNonNull(resource);
		this.listeners = Objects.requireNonNull(listeners);
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Ignores events from any other notifier and, below, any event type other than SET.
		if (notification.getNotifier() != resource) {
			return;
		}
		if (Notification.SET != notification.getEventType()) {
			return;
		}
		if (broadcastLoad(notification)) {
			new ResourceSetBroadcast(resource, listeners).loaded();
		}
	}

	private boolean broadcastLoad(Notification notification) {
		if (Resource.RESOURCE__IS_LOADED == notification.getFeatureID(Resource.class)) {
			// Only a change of the loaded flag counts, and only to true. Unloading broadcasts
			// nothing.
			return notification.getNewBooleanValue();
		}
		return false;
	}

	@Override
	public boolean isAdapterForType(Object type) {
		// Reporting this type lets EcoreUtil.getExistingAdapter on the resource, which
		// AdapterFactoryEditingDomain uses to find a domain, return this adapter.
		if (type == IEditingDomainProvider.class) {
			return true;
		}
		return super.isAdapterForType(type);
	}

	@Override
	public EtcEditingDomain getEditingDomain() {
		return domain;
	}

}
