/*
 * Tracks expirable items from watch until forget.
 */
package ru.dorvefen.etc.lang.observatory.api;

public interface Observatory<T extends Limited> {

	public void watch(T item);

	public void forget(T item);
}
