/*
 * EMF model object holding one string feature, value. The setter notifies listeners when there are
 * any. The reflective eGet, eSet and eUnset route that feature's id to the typed accessors, and
 * eIsSet checks the field for null. Any other feature id goes to the superclass. A null value
 * counts as unset.
 */
package ru.dorvefen.etc.signature.model.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import ru.dorvefen.etc.signature.model.api.Checksum;
import ru.dorvefen.etc.signature.model.meta.SignaturePackage;

public class ChecksumImpl extends MinimalEObjectImpl.Container implements Checksum {

	private String value;

	/**
	 * Instances are made through SignatureFactoryImpl.createChecksum.
	 */
	protected ChecksumImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		return SignaturePackage.eINSTANCE.getChecksum();
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(String newValue) {
		// The old value is kept so the notification can carry both values.
		String oldValue = value;
		value = newValue;
		// EMF needs a notification only when adapters are attached, so none is built otherwise.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, SignaturePackage.CHECKSUM__VALUE, oldValue, value));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		if (featureID == SignaturePackage.CHECKSUM__VALUE) {
			return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		if (featureID == SignaturePackage.CHECKSUM__VALUE) {
			// A non-String value fails this cast with ClassCastException.
			setValue((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		if (featureID == SignaturePackage.CHECKSUM__VALUE) {
			// Unset stores null through the setter, so it notifies like any other set.
			setValue(null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		if (featureID == SignaturePackage.CHECKSUM__VALUE) {
			// Setting null therefore reads the same as unsetting.
			return value != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without the value.
		if (eIsProxy()) {
			return super.toString();
		}
		return super.toString() + " (value: " + value + ')'; //$NON-NLS-1$
	}

}
