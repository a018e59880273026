package ru.dorvefen.etc.emf.hash;

import java.util.function.LongSupplier;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Counts values, not features. A null single value counts 0, a set one counts 1, and a list counts
 * its size.
 */
final class FeatureCount implements LongSupplier {

	private final EObject object;

	/**
	 * Creates an instance of calculator of all values<br>
	 * 
	 * @param object the source of features to observe from
	 */
	public FeatureCount(EObject object) {
		this.object = object;
	}

	/**
	 * Calculates the sum of sizes of all singular and multiple values of all non-transient features of the object
	 */
	@Override
	public final long getAsLong() {
		// Attributes and references are both included, and transient features are skipped as
		// elsewhere.
		return new NonTransientFeatures<EStructuralFeature>(object, EClass::getEAllStructuralFeatures)//
				.features()//
				.flatMap(new FeatureValues<>(object))//
				.count();
	}
}
