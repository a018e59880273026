/*
 * Function-like functional interface whose apply may throw an exception of type T.
 */
package ru.dorvefen.etc.lang.function;

@FunctionalInterface
public interface ThrowingFunction<S, R, T extends Throwable> {

	R apply(S t) throws T;

}
