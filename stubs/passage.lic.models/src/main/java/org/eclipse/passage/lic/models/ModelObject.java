/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.models;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * A model object whose features are all stored dynamically: typed getters and setters go through
 * eGet/eSet, so notifications, containment and the reflective API are EMF's own.
 */
public abstract class ModelObject extends MinimalEObjectImpl.Container {

	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	@SuppressWarnings("unchecked")
	protected final <T> T get(String feature) {
		return (T) eGet(feature(feature));
	}

	protected final void set(String feature, Object value) {
		eSet(feature(feature), value);
	}

	/**
	 * The container when it is of the given type, else null.
	 */
	protected final <T> T container(Class<T> type) {
		return type.isInstance(eContainer()) ? type.cast(eContainer()) : null;
	}

	private EStructuralFeature feature(String name) {
		EStructuralFeature feature = eClass().getEStructuralFeature(name);
		if (feature == null) {
			throw new IllegalArgumentException(eClass().getName() + " has no feature " + name); //$NON-NLS-1$
		}
		return feature;
	}

}
