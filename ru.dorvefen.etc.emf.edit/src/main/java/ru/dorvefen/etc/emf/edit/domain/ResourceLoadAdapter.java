/*
 * Adapter placed on each resource added to the set. When that resource's loaded flag is set to
 * true, it has the root objects reported to resource set listeners, and it answers editing-domain
 * lookups with the domain given at construction.
 */
package ru.dorvefen.etc.emf.edit.domain;

import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;

final class ResourceLoadAdapter extends AdapterImpl implements IEditingDomainProvider {

	private final EtcEditingDomain editingDomain;
	private final Resource resource;
	private final Supplier<List<ResourceSetListener>> listeners;

	ResourceLoadAdapter(EtcEditingDomain editingDomain, Resource resource, Supplier<List<ResourceSetListener>> listeners) {
		this.editingDomain = Objects.requireNonNull(editingDomain);
		this.resource = Objects.requireNonNull(resource);
		this.listeners = Objects.requireNonNull(listeners);
	}

	@Override
	public final void notifyChanged(Notification notification) {
		if (notification.getNotifier() != resource) {
			return;
		}
		// Only a SET event can carry the change of the loaded flag, so every other event type is
		// skipped.
		if (Notification.SET != notification.getEventType()) {
			return;
		}
		if (isLoadedNotification(notification)) {
			new LoadedObjectsNotifier(resource, listeners).notifyLoaded();
		}
	}

	private static boolean isLoadedNotification(Notification notification) {
		switch (notification.getFeatureID(Resource.class)) {
		case Resource.RESOURCE__IS_LOADED:
			// Unloading, where the new value is false, does not notify.
			return notification.getNewBooleanValue();
		default:
			return false;
		}
	}

	@Override
	public final boolean isAdapterForType(Object type) {
		// Lets a lookup by the IEditingDomainProvider type find this adapter on the resource.
		if (type == IEditingDomainProvider.class) {
			return true;
		}
		return super.isAdapterForType(type);
	}

	@Override
	public final EditingDomain getEditingDomain() {
		return currentDomain();
	}

	private EtcEditingDomain currentDomain() {
		return editingDomain;
	}
}
