/*
 * Gives the localized name of the feature that holds an EObject in its container: the container's
 * resource locator, found by FindResourceLocator, is asked for the string under the key that
 * FeatureNameKey builds for that feature.
 */
package ru.dorvefen.etc.emf.edit.provider.text;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

import ru.dorvefen.etc.emf.edit.provider.FindResourceLocator;
import ru.dorvefen.etc.emf.edit.provider.RootAdapterFactory;

public final class ContainingFeatureName implements Function<EObject, Optional<String>> {

	private final AdapterFactory factory;

	public ContainingFeatureName(AdapterFactory factory) {
		this.factory = Objects.requireNonNull(new RootAdapterFactory(factory).get());
	}

	@Override
	public final Optional<String> apply(EObject object) {
		// A root object has no containing feature, so the result is empty.
		return Optional.ofNullable(object) //
				.map(EObject::eContainingFeature) //
				.map(feature -> value(object.eContainer(), feature));
	}

	private String value(EObject parent, EStructuralFeature feature) {
		return new FindResourceLocator(factory) //
				.apply(parent) //
				.getString(new FeatureNameKey().apply(feature));
	}

}
