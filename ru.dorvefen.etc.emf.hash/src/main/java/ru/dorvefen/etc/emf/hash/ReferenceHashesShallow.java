/*
 * Hashes all non-transient references of the target, containment or not, without descending into
 * the referenced objects. Each value is identified only by its URI fragment within its resource,
 * hashed with the shared calculation. Values of ordered references are weighted by their 1-based
 * position, so reordering them changes the result.
 */
package ru.dorvefen.etc.emf.hash;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import java.util.stream.LongStream;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

final class ReferenceHashesShallow implements Supplier<LongStream> {

	private final EObject target;
	private final AtomicHash calculation;

	ReferenceHashesShallow(EObject target, AtomicHash calculation) {
		this.target = target;
		this.calculation = calculation;
	}

	@Override
	public LongStream get() {
		return new PresentFeatures<>(target, EClass::getEAllReferences)
				.get()
				.flatMapToLong(this::referenceHash);
	}

	private LongStream referenceHash(EReference reference) {
		// The counter advances for every value, but its position only counts when the reference is
		// ordered.
		AtomicInteger position = new AtomicInteger(0);
		return new FeatureValues<EObject>(target)
				.apply(reference)
				.mapToLong(value -> refValueHash(value, position.incrementAndGet(), reference));
	}

	private long refValueHash(EObject value, int position, EReference feature) {
		long personal = calculation.get(address(value));
		return feature.isOrdered()
				? personal * position
				: personal;
	}

	private String address(EObject value) {
		// Objects outside any resource all get the same empty address.
		return Optional.ofNullable(value.eResource())
				.map(r -> r.getURIFragment(value))
				.orElse("");
	}
}
