/*
 * Items that can report for themselves whether they have expired.
 */
package ru.dorvefen.etc.lang.observatory.api;

public interface Limited {
	public boolean expired();
}
