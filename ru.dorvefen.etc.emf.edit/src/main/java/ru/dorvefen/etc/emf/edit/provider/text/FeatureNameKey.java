/*
 * Builds the resource key for a structural feature, or for an EObject through the feature that
 * contains it.
 */
package ru.dorvefen.etc.emf.edit.provider.text;

import java.util.function.Function;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public final class FeatureNameKey implements Function<Object, String> {

	@Override
	public final String apply(Object object) {
		return String.format("_UI_%s_feature", key(object));
	}

	private String key(Object object) {
		// An EObject is replaced by its containing feature, so the next pass reaches the feature
		// case; null, a root object or any other value gives _UI_Unknown_feature.
		var container = object;
		while (true) {
			if (!(container instanceof EStructuralFeature feature)) {
				if (container instanceof EObject eObject) {
					container = eObject.eContainingFeature();
				} else {
					return "Unknown";
				}
				continue;
			}
			// For feature name of class Person this gives Person_name, so the key is
			// _UI_Person_name_feature.
			return String.format("%s_%s", feature.getEContainingClass().getName(), feature.getName());
		}
	}

}
