/*
 * Dispatches on an object's classifier ID. A Checksum goes to caseChecksum and falls back to
 * defaultCase when that returns null; any other ID goes straight to defaultCase. Both methods
 * return null unless overridden.
 */
package ru.dorvefen.etc.signature.model.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

import ru.dorvefen.etc.signature.model.api.Checksum;
import ru.dorvefen.etc.signature.model.meta.SignaturePackage;

public class SignatureSwitch<T> extends Switch<T> {

	protected static SignaturePackage modelPackage;

	public SignatureSwitch() {
		if (modelPackage == null) {
			modelPackage = SignaturePackage.eINSTANCE;
		}
	}

	protected boolean isSwitchFor(EPackage ePackage) {
		// This compares by identity with the shared package instance, which is fetched on first
		// construction.
		if (ePackage == modelPackage) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
		case SignaturePackage.CHECKSUM: {
			Checksum checksum = (Checksum) theEObject;
			T result = caseChecksum(checksum);
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		default:
			return defaultCase(theEObject);
		}
	}

	public T caseChecksum(Checksum object) {
		return null;
	}

	public T defaultCase(EObject object) {
		return null;
	}

}
