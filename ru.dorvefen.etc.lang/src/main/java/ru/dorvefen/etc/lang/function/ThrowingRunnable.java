/*
 * Runnable-like functional interface whose run may throw an exception of type T.
 */
package ru.dorvefen.etc.lang.function;

@FunctionalInterface
public interface ThrowingRunnable<T extends Throwable> {

	void run() throws T;

}
