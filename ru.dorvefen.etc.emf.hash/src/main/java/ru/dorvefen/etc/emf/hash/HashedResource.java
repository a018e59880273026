package ru.dorvefen.etc.emf.hash;

import java.util.stream.LongStream;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Calculates the consistent hash value of an EMF resource
 *
 */
public final class HashedResource {

	/**
	 * Used only to fold the root hashes. It may differ from the atomic hash inside the delegate
	 * when the two-argument constructor is used.
	 */
	private final AtomicHash calculation;
	private final EObjectHash delegate;

	/**
	 * Constructs a calculator of {@link Resource} level hash values with particular atomic hash and object hash
	 * 
	 * @param calculation the used atomic hash
	 * @param delegate    the object hash
	 */
	public HashedResource(AtomicHash calculation, EObjectHash delegate) {
		this.calculation = calculation;
		this.delegate = delegate;
	}

	/**
	 * Constructs a calculator of {@link Resource} level hash values with particular atomic hash and deep {@link EObject}
	 * hash
	 * 
	 * @param calculation the used atomic hash
	 */
	public HashedResource(AtomicHash calculation) {
		// The same atomic hash is used for folding roots and for hashing each object.
		this(calculation, new Hash.Deep(calculation));
	}

	/**
	 * The default configuration of a hashing resource instances uses default single-thread long reduction and deep
	 * resource hash
	 */
	public HashedResource() {
		this(new ModThirdLong());
	}

	/**
	 * Calculates the consistent hash value of all resources in the argument in single thread
	 * 
	 * @param resource resource to calculate the hash for
	 * @return consistent hash value for the given resource
	 */
	public final long get(Resource resource) {
		// A resource with no contents hashes to 0. A single root's hash is returned as is, without
		// a sum.
		return new SumReducer(calculation).sumAll(hashes(resource));
	}

	private LongStream hashes(Resource resource) {
		// Only top-level contents are visited here, and the delegate covers their descendants.
		// Roots carry no position factor, so with ModThirdLong reordering them keeps the hash.
		return resource.getContents().stream().mapToLong(object -> delegate.get(object));
	}

}
