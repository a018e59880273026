/*
 * Supplies the fully qualified EStructuralFeature class name, the key under which query parameters
 * and arguments carry the feature.
 */
package ru.dorvefen.etc.emf.ecore.dvt;

import java.util.function.Supplier;

import org.eclipse.emf.ecore.EStructuralFeature;

final class FeatureKey implements Supplier<String> {

	public static String key() {
		return EStructuralFeature.class.getName();
	}

	@Override
	public final String get() {
		return EStructuralFeature.class.getName();
	}

}
