// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.emf;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EContentAdapter;

/**
 * Keeps a registry in step with the resources it watches: roots of the registry's content class
 * are registered when they come into a resource and unregistered when they leave.
 */
public class DomainContentAdapter<C, R extends EditingDomainRegistry<C>> extends EContentAdapter {

	protected final R registry;

	public DomainContentAdapter(R registry) {
		this.registry = registry;
	}

	@Override
	public void notifyChanged(Notification notification) {
		super.notifyChanged(notification);
		if (!(notification.getNotifier() instanceof Resource)
				|| notification.getFeatureID(Resource.class) != Resource.RESOURCE__CONTENTS) {
			return;
		}
		int event = notification.getEventType();
		if (event == Notification.REMOVE || event == Notification.REMOVE_MANY || event == Notification.SET) {
			values(notification.getOldValue()).forEach(this::unregister);
		}
		if (event == Notification.ADD || event == Notification.ADD_MANY || event == Notification.SET) {
			values(notification.getNewValue()).forEach(this::register);
		}
	}

	private Collection<?> values(Object value) {
		return value instanceof Collection<?> many ? many : value == null ? List.of() : List.of(value);
	}

	private void register(Object value) {
		if (registry.getContentClass().isInstance(value)) {
			registry.registerContent(registry.getContentClass().cast(value));
		}
	}

	private void unregister(Object value) {
		if (registry.getContentClass().isInstance(value)) {
			registry.unregisterContent(registry.resolveIdentifier(registry.getContentClass().cast(value)));
		}
	}

}
