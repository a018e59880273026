/*
 * Predicate-like functional interface whose test may throw an exception of type T.
 */
package ru.dorvefen.etc.lang.function;

@FunctionalInterface
public interface ThrowingPredicate<S, T extends Throwable> {

	boolean test(S t) throws T;

}
