/*
 * Checks that EObjectChecksum maps a Checksum whose value is "abc" to a Checksum whose value is
 * its deep hash as decimal text, "295".
 */
package ru.dorvefen.etc.signature.model.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import ru.dorvefen.etc.signature.model.api.Checksum;
import ru.dorvefen.etc.signature.model.meta.SignatureFactory;

final class EObjectChecksumTest {

	@Test
	void checksumHoldsTheDeepHash() {
		Checksum source = SignatureFactory.eINSTANCE.createChecksum();
		source.setValue("abc"); //$NON-NLS-1$
		// 'a' + 'b' + 'c' = 294, plus one set value
		assertEquals("295", new EObjectChecksum().apply(source).getValue()); //$NON-NLS-1$
	}

}
