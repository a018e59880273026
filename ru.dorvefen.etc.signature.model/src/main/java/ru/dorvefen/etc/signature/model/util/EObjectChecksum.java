/*
 * Turns an EObject into a new Checksum whose value is the decimal string of the number an
 * EObjectHash returns for it; the no-argument constructor uses Hash.Deep.
 */
package ru.dorvefen.etc.signature.model.util;

import java.util.function.Function;

import org.eclipse.emf.ecore.EObject;

import ru.dorvefen.etc.emf.hash.EObjectHash;
import ru.dorvefen.etc.emf.hash.Hash;
import ru.dorvefen.etc.signature.model.api.Checksum;
import ru.dorvefen.etc.signature.model.meta.SignatureFactory;

public final class EObjectChecksum implements Function<EObject, Checksum> {

	private final EObjectHash hash;

	public EObjectChecksum(EObjectHash hash) {
		this.hash = hash;
	}

	public EObjectChecksum() {
		this(new Hash.Deep());
	}

	@Override
	public Checksum apply(EObject obj) {
		Checksum checksum = SignatureFactory.eINSTANCE.createChecksum();
		// If the constructor was given a null hash, the failure comes here, on the first apply,
		// not at construction.
		checksum.setValue(Long.toString(hash.get(obj)));
		return checksum;
	}

}
