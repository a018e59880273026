/*
 * A list of EObjects of a given class, prefilled from an initial collection, that also serves as
 * the setting of one feature of an owner object. As a setting it returns itself as its value,
 * always reports itself as set, and ignores set and unset, so its contents change only through the
 * list methods.
 */
package ru.dorvefen.etc.emf.ecore.dvt;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.BasicInternalEList;

final class VolatileFeatureValueList<E extends EObject> //
		extends BasicInternalEList<E> //
		implements EStructuralFeature.Setting {

	private static final long serialVersionUID = 1078691988624939686L;

	private final EObject owner;
	private final EStructuralFeature feature;

	VolatileFeatureValueList(EObject owner, Class<E> cls, EStructuralFeature feature, Collection<E> initial) {
		super(cls, initial);
		this.owner = owner;
		this.feature = feature;
	}


	@Override
	public EObject getEObject() {
		return owner;
	}

	@Override
	public EStructuralFeature getEStructuralFeature() {
		return feature;
	}

	@Override
	public Object get(boolean resolve) {
		return this;
	}

	@Override
	public void set(Object newValue) {
		// nothing
	}

	@Override
	public boolean isSet() {
		return true;
	}

	@Override
	public void unset() {
		// nothing
	}

}
