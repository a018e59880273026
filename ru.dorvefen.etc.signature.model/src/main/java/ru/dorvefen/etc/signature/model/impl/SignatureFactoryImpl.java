package ru.dorvefen.etc.signature.model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

import ru.dorvefen.etc.signature.model.api.Checksum;
import ru.dorvefen.etc.signature.model.meta.SignatureFactory;
import ru.dorvefen.etc.signature.model.meta.SignaturePackage;

public class SignatureFactoryImpl extends EFactoryImpl implements SignatureFactory {

	/**
	 * The factory registered for the signature namespace, or a new one before the package is.
	 */
	public static SignatureFactory init() {
		try {
			SignatureFactory registered = (SignatureFactory) EPackage.Registry.INSTANCE
					.getEFactory(SignaturePackage.eNS_URI);
			if (registered != null) {
				return registered;
			}
		} catch (Exception exception) {
			// an unregistered namespace falls to the new factory below
		}
		return new SignatureFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case SignaturePackage.CHECKSUM:
			return createChecksum();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	@Override
	public Checksum createChecksum() {
		return new ChecksumImpl();
	}

	@Override
	public SignaturePackage getSignaturePackage() {
		return (SignaturePackage) getEPackage();
	}

}
