/*
 * Makes EMF adapters for signature model objects by passing each target through a SignatureSwitch,
 * so Checksum objects reach createChecksumAdapter and others reach createEObjectAdapter. Both of
 * those return null here, so no adapter is produced unless a subclass overrides them.
 */
package ru.dorvefen.etc.signature.model.util;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

import ru.dorvefen.etc.signature.model.api.Checksum;
import ru.dorvefen.etc.signature.model.meta.SignaturePackage;

public class SignatureAdapterFactory extends AdapterFactoryImpl {

	protected static SignaturePackage modelPackage;

	public SignatureAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = SignaturePackage.eINSTANCE;
		}
	}

	@Override
	public boolean isFactoryForType(Object object) {
		// Accepts the package itself, or any EObject whose class belongs to that package; anything
		// else, including null, gives false.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	protected SignatureSwitch<Adapter> modelSwitch = new SignatureSwitch<>() {
		@Override
		public Adapter caseChecksum(Checksum object) {
			return createChecksumAdapter();
		}

		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	@Override
	public Adapter createAdapter(Notifier target) {
		// The cast is unchecked, so a Notifier that is not an EObject throws ClassCastException.
		return modelSwitch.doSwitch((EObject) target);
	}

	public Adapter createChecksumAdapter() {
		return null;
	}

	public Adapter createEObjectAdapter() {
		return null;
	}

}
