/*
 * Merges two bulletins into a new one whose rows are the left rows followed by the right rows.
 */
package ru.dorvefen.etc.text;

import java.util.function.BinaryOperator;

public final class BulletinSum<T> implements BinaryOperator<Bulletin<T>> {

	@Override
	public final Bulletin<T> apply(Bulletin<T> leftSide, Bulletin<T> rightSide) {
		// Neither input's brief is carried over; the result keeps the builder's default brief.
		return new BulletinBuilder<T>()
				.withRows(leftSide.verbose())
				.withRows(rightSide.verbose())
				.get();
	}

}
