/*
 * Builds and registers the runtime metadata for the signature model, which is one Checksum class
 * with an optional string attribute named value. init creates the singleton once and reuses an
 * instance already in the global package registry if there is one. It then runs
 * createPackageContents to make the class and attribute, and initializePackageContents to name
 * them and set their types and bounds. Finally it freezes the package and registers it under its
 * namespace URI.
 */
package ru.dorvefen.etc.signature.model.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import ru.dorvefen.etc.signature.model.api.Checksum;
import ru.dorvefen.etc.signature.model.meta.SignatureFactory;
import ru.dorvefen.etc.signature.model.meta.SignaturePackage;

public class SignaturePackageImpl extends EPackageImpl implements SignaturePackage {

	private EClass checksumEClass = null;

	private SignaturePackageImpl() {
		super(eNS_URI, SignatureFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by every caller; after the first init, later calls only read the
	 * registry.
	 */
	private static boolean isInited = false;

	public static SignaturePackage init() {
		if (isInited) {
			return (SignaturePackage) EPackage.Registry.INSTANCE.getEPackage(SignaturePackage.eNS_URI);
		}
		Object registeredSignaturePackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		SignaturePackageImpl theSignaturePackage = registeredSignaturePackage instanceof SignaturePackageImpl
				? (SignaturePackageImpl) registeredSignaturePackage
				: new SignaturePackageImpl();

		// This is set before the contents are built, so a nested call to init during construction
		// takes the early-return branch instead of building a second instance.
		isInited = true;
		theSignaturePackage.createPackageContents();
		theSignaturePackage.initializePackageContents();
		theSignaturePackage.freeze();

		EPackage.Registry.INSTANCE.put(SignaturePackage.eNS_URI, theSignaturePackage);
		return theSignaturePackage;
	}

	@Override
	public EClass getChecksum() {
		return checksumEClass;
	}

	@Override
	public EAttribute getChecksum_Value() {
		// This relies on value being feature 0, the first one createEAttribute adds; if it is
		// called before createPackageContents, checksumEClass is null and the call throws.
		return (EAttribute) checksumEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public SignatureFactory getSignatureFactory() {
		return (SignatureFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) {
			return;
		}
		isCreated = true;
		checksumEClass = createEClass(SignaturePackage.CHECKSUM);
		createEAttribute(checksumEClass, SignaturePackage.CHECKSUM__VALUE);
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) {
			return;
		}
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		initEClass(checksumEClass, Checksum.class, "Checksum", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getChecksum_Value(), ecorePackage.getEString(), "value", null, 0, 1, Checksum.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// This gives the package its own resource under the namespace URI.
		createResource(eNS_URI);
	}

}
