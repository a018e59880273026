package ru.dorvefen.etc.emf.hash;

import java.util.function.Supplier;
import java.util.stream.LongStream;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Supplies one hash per non-transient attribute of the object, in the order of the class's
 * attribute list.
 */
final class AttributeHashes implements Supplier<LongStream> {

	private final AtomicHash hash;

	private final EObject object;

	/**
	 * Creates an instance of attribute hashes supplier of the particular object using specific atomic hash
	 * 
	 * @param object the source of hash values
	 * @param hash   the atomic hash function to use
	 */
	AttributeHashes(EObject object, AtomicHash hash) {
		this.object = object;
		this.hash = hash;
	}

	/**
	 * Provides a stream of hash values of all observable attributes of the given object
	 * 
	 * @return long values of hashes of all attributes of the given object
	 */
	public final LongStream attributeHashes() {
		// Inherited attributes are included through getEAllAttributes, and transient ones are
		// dropped.
		return new NonTransientFeatures<>(object, EClass::getEAllAttributes)//
				.features()//
				.mapToLong(this::attributeHash);
	}

	/**
	 * Calculates the hash value of the attribute
	 * 
	 * @param attribute the attribute to calculate hash for
	 * @return long value of the hash calculated as sum of atomic values of separate attribute values
	 */
	private long attributeHash(EAttribute attribute) {
		// Each attribute yields exactly one hash, the sum of its value hashes. Values of a
		// multi-valued attribute carry no position factor, so with ModThirdLong their order does
		// not count. An empty attribute gives 0.
		return new SumReducer(hash)//
				.sumAll(new FeatureValues<EObject>(object)//
						.featureValues(attribute)//
						.mapToLong(new AttributeValueHash(attribute, hash)));
	}

	/**
	 * Provides the stream of long values corresponding to all particular attribute values
	 * 
	 * @param attribute the source of values to hash
	 * @return stream of long values corresponding to all particular attribute values
	 */
	private LongStream valueHashes(EAttribute attribute) {
		return new FeatureValues<>(object)//
				.featureValues(attribute)//
				.mapToLong(new AttributeValueHash(attribute, hash));
	}

	@Override
	public final LongStream get() {
		return attributeHashes();
	}
}
