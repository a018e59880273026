package ru.dorvefen.etc.emf.hash;

import java.util.Objects;
import java.util.stream.LongStream;

import org.eclipse.emf.ecore.EObject;

/**
 * This EMF resources implementation hash provider
 *
 */
public abstract class Hash implements EObjectHash {

	/**
	 * The same atomic hash is handed down to attribute, containment and reference hashing, so one
	 * instance governs the whole tree.
	 */
	protected final AtomicHash atomic;

	/**
	 * Constructs the implementation of EMF resources hash provider
	 * 
	 * @param atomic the atomic hash used
	 */
	protected Hash(AtomicHash atomic) {
		this.atomic = atomic;
	}

	/**
	 * Constructs the implementation of EMF resources hash provider with default atomic hash used
	 */
	protected Hash() {
		// The default atomic hash is a ModThirdLong without a spy.
		this(new ModThirdLong());
	}

	@Override
	public final long get(EObject object) {
		// Fails fast with a named NullPointerException, as EObjectHash documents, before any
		// feature is read.
		Objects.requireNonNull(object, "HashedEObject::target"); //$NON-NLS-1$
		// The feature value count is added so that values hashing to 0 still change the result.
		// For example, an object with one set attribute and three list entries adds 4.
		return atomic.sum(contentHash(object), new FeatureCount(object).getAsLong());
	}

	private long contentHash(EObject object) {
		// Attribute hashes come first, then reference hashes. With ModThirdLong the sum is plain
		// modular addition, so this order does not affect the result.
		LongStream attributes = new AttributeHashes(object, atomic).attributeHashes();
		LongStream concat = LongStream.concat(attributes, referencesHashes(object));
		return new SumReducer(atomic).sumAll(concat);
	}

	/**
	 * Provides a stream of hashes observed from excluded non-transient references of a given object
	 * 
	 * @param object the source of reference hashes
	 * @return stream of reference hashes
	 */
	protected abstract LongStream referencesHashes(EObject object);

	/**
	 * This resources hash implementation considers only contained resources of the given EMF Object
	 *
	 */
	public static final class Deep extends Hash {

		/**
		 * Constructs the implementation of EMF resources hash provider with given atomic hash
		 * 
		 * @param atomic the atomic hash used
		 */
		public Deep(AtomicHash atomic) {
			super(atomic);
		}

		/**
		 * Constructs the implementation of EMF resources hash provider with default atomic hash used
		 */
		public Deep() {
			super();
		}

		@Override
		protected final LongStream referencesHashes(EObject object) {
			// Contained children are hashed by content through a nested Deep hash. Non-containment
			// references are not considered at all.
			return new ContainmentHashes(object, atomic).containmentHashes();
		}
	}

	/**
	 * This resources hash implementation takes into account all non-transient references by the URI fragments of the
	 * referenced objects
	 *
	 */
	public static final class Shallow extends Hash {

		/**
		 * Constructs the implementation of EMF resources hash provider with given atomic hash
		 * 
		 * @param atomic the atomic hash used
		 */
		public Shallow(AtomicHash atomic) {
			super(atomic);
		}

		/**
		 * Constructs the implementation of EMF resources hash provider with default atomic hash used
		 */
		public Shallow() {
			super();
		}

		@Override
		protected final LongStream referencesHashes(EObject object) {
			// Every non-transient reference, containment included, is hashed only by the target's
			// URI fragment. Changes inside a referenced object leave this hash unchanged.
			return new ReferenceHashes(object, atomic).referenceHashes();
		}
	}

}
