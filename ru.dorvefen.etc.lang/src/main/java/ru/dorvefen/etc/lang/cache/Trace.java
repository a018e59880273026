/*
 * Turns a list of objects into an array of identity hash codes and compares traces by that array,
 * with order counting.
 */
package ru.dorvefen.etc.lang.cache;

import java.util.Arrays;
import java.util.List;

final class Trace {

	private final int[] codes;

	Trace(List<Object> objects) {
		this.codes = codes(objects);
	}

	private int[] codes(List<Object> objects) {
		// Identity codes ignore the objects' own equals and hashCode.
		return objects.stream().mapToInt(System::identityHashCode).toArray();
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(codes);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Trace)) {
			return false;
		}
		return Arrays.equals(codes, ((Trace) obj).codes);
	}

}
