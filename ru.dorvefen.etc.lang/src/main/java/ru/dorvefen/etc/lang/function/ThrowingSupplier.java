/*
 * Supplier-like functional interface whose get may throw an exception of type T.
 */
package ru.dorvefen.etc.lang.function;

@FunctionalInterface
public interface ThrowingSupplier<R, T extends Throwable> {

	R get() throws T;

}
