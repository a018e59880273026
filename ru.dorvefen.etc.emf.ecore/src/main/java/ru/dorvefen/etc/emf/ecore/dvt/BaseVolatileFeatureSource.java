/*
 * Base for volatile feature sources that forward model changes to a listener through EMF adapters
 * on two levels. A structure adapter on a type object watches one reference. Each element added to
 * that reference gets a content adapter that passes notifications of one content feature to the
 * listener, and each removed element loses the adapters tied to that listener. Adapters are
 * matched to listeners by identity, so unregistering needs the same listener instance.
 */
package ru.dorvefen.etc.emf.ecore.dvt;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class BaseVolatileFeatureSource implements VolatileFeatureSource {

	protected final void listenStructure(EObject type, EStructuralFeature reference, EStructuralFeature content, VolatileFeatureSourceListener listener) {
		// A new adapter is added on every call, so registering the same listener twice makes each
		// change arrive twice.
		type.eAdapters().add(new StructureAdapter(listener, reference, content));
	}

	protected final void listenReferenceContent(EObject reference, EStructuralFeature content, VolatileFeatureSourceListener listener) {
		reference.eAdapters().add(new ReferenceContentAdapter(listener, content));
	}

	protected final void removeListenersFrom(EObject type, VolatileFeatureSourceListener listener) {
		// Removes every structure or content adapter bound to this listener from the object;
		// adapters of other listeners stay.
		type.eAdapters().removeIf(adapter -> ourAdapter(adapter, listener));
	}

	protected final boolean ourAdapter(Adapter adapter, VolatileFeatureSourceListener listener) {
		if (adapter instanceof StructureAdapter structure && structure.listener() == listener) {
			return true;
		}

		if (adapter instanceof ReferenceContentAdapter reference && reference.listener() == listener) {
			return true;
		}

		return false;
	}

	final class StructureAdapter extends AdapterImpl {

		private final EStructuralFeature feature;
		private final EStructuralFeature contentFeature;
		final VolatileFeatureSourceListener listener;
		private BaseVolatileFeatureSource owner;

		StructureAdapter(VolatileFeatureSourceListener listener, EStructuralFeature reference, EStructuralFeature content) {
			this.owner = BaseVolatileFeatureSource.this;
			this.listener = listener;
			this.feature = reference;
			this.contentFeature = content;
		}

		@Override
		public final void notifyChanged(Notification notification) {
			if (notification.getFeature() != feature) {
				return;
			}

			// Only single ADD and REMOVE events on the watched reference are acted on; other event
			// types are ignored.
			if (notification.getEventType() == Notification.ADD) {
				// The new element gets a content adapter with the same listener, so its content
				// changes reach that listener.
				owner.listenReferenceContent((EObject) notification.getNewValue(), contentFeature, listener);
				return;
			}

			if (notification.getEventType() == Notification.REMOVE) {
				owner.removeListenersFrom((EObject) notification.getOldValue(), listener);
				return;
			}

		}

		private VolatileFeatureSourceListener listener() {
			return this.listener;
		}

	}

	static final class ReferenceContentAdapter extends AdapterImpl {

		final VolatileFeatureSourceListener listener;
		private final EStructuralFeature feature;

		ReferenceContentAdapter(VolatileFeatureSourceListener listener, EStructuralFeature feature) {
			this.listener = listener;
			this.feature = feature;
		}

		@Override
		public final void notifyChanged(Notification notification) {
			if (notification.getFeature() != feature) {
				return;
			}

			// Only notifications for the content feature reach the listener.
			listener.accept(notification);
		}

		private VolatileFeatureSourceListener listener() {
			return this.listener;
		}

	}

}
