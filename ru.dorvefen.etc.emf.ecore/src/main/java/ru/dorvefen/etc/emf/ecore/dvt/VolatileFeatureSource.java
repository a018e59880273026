package ru.dorvefen.etc.emf.ecore.dvt;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Source of a volatile {@link #feature()}: listeners registered for an
 * {@link EObject} get notified about changes that affect the feature value.
 */
public interface VolatileFeatureSource {

	public EStructuralFeature feature();

	public void register(EObject type, VolatileFeatureSourceListener listener);

	/**
	 * Counterpart of register for the same type and listener pair.
	 */
	public void unregister(EObject type, VolatileFeatureSourceListener listener);

}
