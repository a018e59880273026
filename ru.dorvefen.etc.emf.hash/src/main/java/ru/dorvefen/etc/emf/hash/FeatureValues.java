package ru.dorvefen.etc.emf.hash;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * T is chosen by the caller and is not checked here. A wrong T surfaces later as a
 * ClassCastException where the values are used.
 */
final class FeatureValues<T> implements Function<EStructuralFeature, Stream<T>> {

	private final EObject object;

	/**
	 * Creates an instance of stream of objects representing the given feature of the given Object
	 * 
	 * @param object the source of the Feature content
	 */
	FeatureValues(EObject object) {
		this.object = object;
	}

	/**
	 * Collects the content of the specified feature of the given Object as a stream of object. If the particular feature
	 * is a singular reference, the stream will contain either the referenced object, or the empty stream. If the
	 * particular feature is a multiple reference, the result stream will contain either all referenced object, or an
	 * empty stream. Either way the stream will not contain {@code null} objects
	 * 
	 * @param feature the feature of the Object to retrieve the content from
	 * @return singular stream if the feature is singular and has content, empty stream if the Feature is singular and
	 *         doesn't have content, stream of all values of the feature if the Feature is multiple
	 */
	public final Stream<T> featureValues(EStructuralFeature feature) {
		// eGet(feature) resolves proxies by default, so references yield the target objects rather
		// than unresolved proxies.
		@SuppressWarnings("unchecked")
		T object = (T) this.object.eGet(feature);
		if (object == null) {
			return Stream.empty();
		}
		// A many-valued feature must return a List from eGet. An empty list yields an empty
		// stream.
		if (feature.isMany()) {
			return ((List<T>) object).stream();
		}
		return Stream.of(object);
	}

	@Override
	public final Stream<T> apply(EStructuralFeature t) {
		return featureValues(t);
	}

}
