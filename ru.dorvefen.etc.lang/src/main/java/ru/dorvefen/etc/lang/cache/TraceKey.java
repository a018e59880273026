/*
 * Cache key made from the identity hash codes of a trace's objects. Objects that are equal but
 * distinct give different keys.
 */
package ru.dorvefen.etc.lang.cache;

import java.util.Arrays;
import java.util.List;

final class TraceKey {

	private final int[] identities;

	TraceKey(List<Object> chain) {
		this.identities = identitiesOf(chain);
	}

	private static int[] identitiesOf(List<Object> chain) {
		// Order is kept, so the same objects in a different order give a different key.
		return chain.stream().mapToInt(System::identityHashCode).toArray();
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(identities);
	}

	@Override
	public final boolean equals(Object obj) {
		if(!(obj instanceof TraceKey)) {
			return false;
		}
		// Keys match only when both arrays hold the same codes in the same order.
		return Arrays.equals(identities, ((TraceKey) obj).identities);
	}

}
