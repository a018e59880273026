/*
 * Hashes the objects held in the target's non-transient containment references by hashing each
 * contained object deeply with Hash.Deep and the shared calculation. Each hash is multiplied by
 * the value's position, so in an ordered reference swapping two children changes the result.
 */
package ru.dorvefen.etc.emf.hash;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import java.util.stream.LongStream;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

final class ReferenceHashesDeep implements Supplier<LongStream> {

	private final EObject target;
	private final AtomicHash calculation;

	ReferenceHashesDeep(EObject target, AtomicHash calculation) {
		this.target = target;
		this.calculation = calculation;
	}

	@Override
	public LongStream get() {
		return new PresentFeatures<>(target, EClass::getEAllReferences)
				.get()
				.filter(EReference::isContainment)
				.flatMapToLong(this::positionedHashes);
	}

	private LongStream positionedHashes(EReference reference) {
		// A fresh counter per reference makes positions restart for each feature.
		AtomicInteger position = new AtomicInteger(0);
		return new FeatureValues<EObject>(target)
				.apply(reference)
				.mapToLong(value -> positionedHash(value, nextPosition(reference, position)));
	}

	private int nextPosition(EReference reference, AtomicInteger position) {
		// Unordered references weight every value by 1, while ordered ones give the first value 1,
		// the second 2, and so on.
		return reference.isOrdered() ? position.incrementAndGet() : 1;
	}

	private long positionedHash(EObject value, int position) {
		return new Hash.Deep(calculation).get(value) * position;
	}

}
