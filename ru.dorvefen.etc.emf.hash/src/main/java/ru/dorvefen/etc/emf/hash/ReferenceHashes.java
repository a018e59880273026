package ru.dorvefen.etc.emf.hash;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import java.util.stream.LongStream;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Hashes every value of every non-transient reference, both containments and cross-references, by
 * URI fragment only.
 */
final class ReferenceHashes implements Supplier<LongStream> {

	private final EObject object;
	private final AtomicHash hash;

	/**
	 * Creates an instance of reference hashes of the particular object calculated using the given function
	 * 
	 * @param object the source of hashed features
	 * @param hash   the hash function
	 */
	ReferenceHashes(EObject object, AtomicHash hash) {
		this.object = object;
		this.hash = hash;
	}

	/**
	 * Gathers the stream of hashes from all references of the given object
	 * 
	 * @return non-transient references hashes
	 */
	public final LongStream referenceHashes() {
		return new NonTransientFeatures<EReference>(object, EClass::getEAllReferences)//
				.features()//
				.flatMapToLong(this::featureHashes);
	}

	/**
	 * Gathers the stream of hashes from the domain of a feature value taking into account the order of occurrence
	 * 
	 * @param reference the source of values hashes
	 * @return stream of all hashes from the given feature values in appropriate order
	 */
	private LongStream featureHashes(EReference reference) {
		// The counter advances for every value even on unordered references, but it is applied
		// only when the reference is ordered.
		AtomicInteger orderIndex = new AtomicInteger(0);
		return new FeatureValues<EObject>(object)//
				.featureValues(reference)//
				.mapToLong(value -> hashOf(value, orderIndex.incrementAndGet(), reference));
	}

	/**
	 * Calculates the consistent for hash object from its {@code URI} fragment taking into account the order of
	 * occurrence
	 * 
	 * @param eObject   the referenced object to hash
	 * @param order     the order of this value in the feature
	 * @param reference the non-transient reference the value hashed comes from
	 * @return hash calculated from the URI fragment of the object of the reference
	 */
	private long hashOf(EObject eObject, int order, EReference reference) {
		// Only the fragment counts. Two targets with equal fragments in different resources hash
		// alike.
		long hash = this.hash.get(uriFragment(eObject));
		// Ordered references scale the hash by position, 1-based. For example, the third value is
		// multiplied by 3.
		if (reference.isOrdered()) {
			return hash * order;
		}
		return hash;
	}

	/**
	 * {@code URI} fragment of the specified object
	 * 
	 * @param eObject the Object to get fragment of
	 * @return URI fragment of the given object, or the empty string if the Object doesn't belong to a resource
	 */
	private static String uriFragment(EObject eObject) {
		// All objects outside a resource share one fragment value, so they cannot be told apart
		// here.
		return Optional.ofNullable(eObject.eResource())//
				.map(r -> r.getURIFragment(eObject))//
				.orElse(""); //$NON-NLS-1$
	}

	@Override
	public final LongStream get() {
		return referenceHashes();
	}
}
