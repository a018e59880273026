package ru.dorvefen.etc.emf.hash;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import java.util.stream.LongStream;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

final class ContainmentHashes implements Supplier<LongStream> {

	private final EObject object;
	private final AtomicHash hash;

	/**
	 * Creates an instance of source of containment hashes
	 * 
	 * @param object the source of hashed containment features
	 * @param hash   the atomic function for containment features calculation
	 */
	ContainmentHashes(EObject object, AtomicHash hash) {
		this.object = object;
		this.hash = hash;
	}

	/**
	 * Gathers the stream of hash values of properly ordered all non-transient containments of the given EMF Object
	 * 
	 * @return stream of all non-transient containments of the given EMF Object
	 */
	public final LongStream containmentHashes() {
		// Only containment references are followed. Cross-references are skipped here.
		return new NonTransientFeatures<>(object, EClass::getEAllReferences)//
				.features()//
				.filter(EReference::isContainment)//
				.flatMapToLong(this::containedHashes);
	}

	private LongStream containedHashes(EReference reference) {
		// A fresh counter is created per reference, starting at 0, so the first value gets index
		// 1.
		AtomicInteger orderIndex = new AtomicInteger(0);
		return new FeatureValues<EObject>(object)//
				.featureValues(reference)//
				.mapToLong(value -> {
					// For unordered references every child gets factor 1, so their order is
					// ignored.
					int index = orderIndex(reference, orderIndex);
					// For ordered references the factor is the position. Children A, B give hA*1 +
					// hB*2, while B, A gives hB*1 + hA*2, which differs whenever hA != hB.
					return scaledHash(value, index);
				});
	}

	/**
	 * Calculates the ordering index for all referenced objects to ensure hashes re-calculation if the order of references
	 * changes
	 * 
	 * @param reference  the reference to provide order for
	 * @param orderIndex the actual value of the index
	 * @return actual order value, if the reference is ordered; trivial order value ({@code 1}) if the reference is not
	 *         ordered
	 */
	private static int orderIndex(EReference reference, AtomicInteger orderIndex) {
		if (reference.isOrdered()) {
			return orderIndex.incrementAndGet();
		}
		return 1;
	}

	private long scaledHash(EObject eObject, int index) {
		// Hashing recurses down the containment tree, one Deep instance per child, so recursion
		// depth follows containment depth.
		return new Hash.Deep(hash).get(eObject) * index;
	}

	@Override
	public final LongStream get() {
		return containmentHashes();
	}
}
