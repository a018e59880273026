/*
 * Creates Checksum instances; its shared instance comes from SignatureFactoryImpl.init when this
 * interface is first loaded.
 */
package ru.dorvefen.etc.signature.model.meta;

import org.eclipse.emf.ecore.EFactory;

import ru.dorvefen.etc.signature.model.api.Checksum;
import ru.dorvefen.etc.signature.model.impl.SignatureFactoryImpl;

public interface SignatureFactory extends EFactory {

	SignatureFactory eINSTANCE = SignatureFactoryImpl.init();

	Checksum createChecksum();

	SignaturePackage getSignaturePackage();

}
