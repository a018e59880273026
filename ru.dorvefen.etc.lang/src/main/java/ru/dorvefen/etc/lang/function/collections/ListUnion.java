/*
 * Concatenates two lists into a new ArrayList, t's elements first and duplicates kept; neither
 * input list is modified.
 */
package ru.dorvefen.etc.lang.function.collections;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BinaryOperator;

public final class ListUnion<T> implements BinaryOperator<List<T>> {

	@Override
	public final List<T> apply(List<T> t, List<T> u) {
		ArrayList<T> union = new ArrayList<>(t);
		union.addAll(u);
		return union;
	}

}
