/*
 * Declares registering and unregistering a change listener for a type object, selected by a root
 * feature.
 */
package ru.dorvefen.etc.emf.ecore.dvt;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public interface VolatileFeatureSourceService {

	public void register(EStructuralFeature root, EObject type, VolatileFeatureSourceListener listener);

	public void unregister(EStructuralFeature root, EObject type, VolatileFeatureSourceListener listener);

}
