/*
 * Holds the model's name, namespace URI and prefix, plus the numeric IDs of its single class and
 * feature; eINSTANCE runs SignaturePackageImpl.init on first use.
 */
package ru.dorvefen.etc.signature.model.meta;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

import ru.dorvefen.etc.signature.model.impl.SignaturePackageImpl;

public interface SignaturePackage extends EPackage {

	String eNAME = "signature";
	String eNS_URI = "http://www.dorvefen.ru/etc/signature/1.0.0";
	String eNS_PREFIX = "signature";

	SignaturePackage eINSTANCE = SignaturePackageImpl.init();

	int CHECKSUM = 0;

	/**
	 * Must match the order in which createPackageContents adds features.
	 */
	int CHECKSUM__VALUE = 0;
	int CHECKSUM_FEATURE_COUNT = 1;

	int CHECKSUM_OPERATION_COUNT = 0;

	EClass getChecksum();

	EAttribute getChecksum_Value();

	SignatureFactory getSignatureFactory();

}
