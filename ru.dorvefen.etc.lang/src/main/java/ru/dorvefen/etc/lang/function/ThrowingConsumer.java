/*
 * Consumer-like functional interface whose accept may throw an exception of type T.
 */
package ru.dorvefen.etc.lang.function;

@FunctionalInterface
public interface ThrowingConsumer<S, T extends Throwable> {

	void accept(S t) throws T;

}
