/*
 * Internal list that also serves as the setting of one feature of one owner object, so its
 * elements can be reported together with that owner and feature.
 */
package ru.dorvefen.etc.emf.ecore.dvt;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.BasicInternalEList;

final class FeatureSettingList<E extends EObject> extends BasicInternalEList<E> implements EStructuralFeature.Setting {

	private static final long serialVersionUID = 1078691988624939686L;
	private final EObject eObject;
	private final EStructuralFeature feature;

	private FeatureSettingList(EObject eObject, Class<E> elementClass, EStructuralFeature feature, Collection<E> collection) {
		super(elementClass, collection);
		this.eObject = eObject;
		this.feature = feature;
	}

	@Override
	public final EObject getEObject() {
		return this.eObject;
	}

	@Override
	public final EStructuralFeature getEStructuralFeature() {
		return this.feature;
	}

	@Override
	public final Object get(boolean resolve) {
		// The list itself is the setting's value, whatever resolve says.
		return this;
	}

	@Override
	public final void set(Object newValue) {
		// NOP
	}

	@Override
	public final boolean isSet() {
		return true;
	}

	@Override
	public final void unset() {
		// NOP
	}

}
