/*
 * Declares access to a value, either as an optional single or as a list.
 */
package ru.dorvefen.etc.emf.ecore.dvt;

import java.util.Optional;

import org.eclipse.emf.common.util.EList;

public interface Volatile<V> {

	public Optional<V> single();

	public EList<V> multiple();

}
