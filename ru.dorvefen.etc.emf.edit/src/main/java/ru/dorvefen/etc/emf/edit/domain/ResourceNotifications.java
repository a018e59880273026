/*
 * Per-resource adapter, attached by the resource set when the resource is added, that turns the
 * resource's loaded flag being set to true into a broadcast of its roots to the resource-set
 * listeners. It also serves as the resource's editing domain provider. Notifications from other
 * notifiers, non-SET events and other features are ignored.
 */
package ru.dorvefen.etc.emf.edit.domain;

import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;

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
		if (notification.getNotifier() != resource) {
			return;
		}
		if (Notification.SET != notification.getEventType()) {
			return;
		}
		switch (notification.getFeatureID(Resource.class)) {
		case Resource.RESOURCE__IS_LOADED:
			// A SET to false, as on unload, broadcasts nothing; the case then falls through to
			// default's break with no effect.
			if (broadcastLoad(notification)) {
				new ResourceSetBroadcast(resource, listeners).loaded();
			}
		default:
			break;
		}
	}

	/**
	 * Checks the feature again, so it is false for any feature but the loaded flag.
	 */
	private boolean broadcastLoad(Notification notification) {
		if (Resource.RESOURCE__IS_LOADED == notification.getFeatureID(Resource.class)) {
			return notification.getNewBooleanValue();
		}
		return false;
	}

	public boolean isAdapterForType(Object type) {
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
