package ru.dorvefen.etc.emf.edit.filter;

import java.util.function.Predicate;

/**
 * A predicate over arbitrary objects that may hold resources which dispose releases.
 */
public interface Filter extends Predicate<Object> {

	/**
	 * Disposes filter owned resources.
	 */
	void dispose();

}
