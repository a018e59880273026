/*
 * Pluggable facility that, when applicable to an owner's feature, builds a Filter for it.
 */
package ru.dorvefen.etc.emf.edit.filter;

import org.eclipse.emf.ecore.EStructuralFeature;

public interface FeatureFiltration {

	String id();

	String name();

	boolean applicable(Object owner, EStructuralFeature feature);

	Filter filter(Object owner, EStructuralFeature feature);

}
