package ru.dorvefen.etc.emf.hash;

import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The selector decides which features are seen and in which order, for example getEAllAttributes
 * or getEAllReferences.
 */
final class NonTransientFeatures<F extends EStructuralFeature> implements Supplier<Stream<F>> {

	private final EObject object;
	private final Function<EClass, List<F>> featuresSelector;

	/**
	 * Creates an instance of source of non-transient EClass features
	 * 
	 * @param object           the source of features
	 * @param featuresSelector provider of features
	 */
	NonTransientFeatures(EObject object, Function<EClass, List<F>> featuresSelector) {
		this.object = object;
		this.featuresSelector = featuresSelector;
	}

	/**
	 * Gathers the stream of all non-transient features of the particular object using the given provider of features
	 * 
	 * @return stream of non-transient features of the given class
	 */
	public final Stream<F> features() {
		// Transient features are left out, so values EMF does not serialize never affect any hash
		// or count.
		return featuresSelector.apply(object.eClass())
				.stream()//
				.filter(Predicate.not(EStructuralFeature::isTransient));
	}

	@Override
	public final Stream<F> get() {
		return features();
	}
}
