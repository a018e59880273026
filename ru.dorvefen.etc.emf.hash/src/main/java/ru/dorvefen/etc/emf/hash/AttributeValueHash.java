package ru.dorvefen.etc.emf.hash;

import java.util.Date;
import java.util.function.ToLongFunction;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EDataType;

/**
 * Turns one attribute value into a hash by hashing its text form with the atomic hash.
 */
final class AttributeValueHash implements ToLongFunction<Object> {

	private final AtomicHash hash;

	private final EDataType dataType;

	private AttributeValueHash(EDataType dataType, AtomicHash hash) {
		this.dataType = dataType;
		this.hash = hash;
	}

	/**
	 * Creates an instance of value hash for the particular attribute
	 * 
	 * @param attribute the attribute with values to hash
	 * @param hash      the source of atomic hash calculations
	 */
	AttributeValueHash(EAttribute attribute, AtomicHash hash) {
		// The attribute's data type selects the EFactory that renders values as text.
		this(attribute.getEAttributeType(), hash);
	}

	@Override
	public final long applyAsLong(Object value) {
		// An unset or null value contributes 0 rather than failing.
		if (value == null) {
			return 0;
		}
		// Dates are hashed by epoch milliseconds, so the result does not depend on how the factory
		// formats them.
		return hash.get(value instanceof Date date ? Long.toString(date.getTime()) : toText(value));
	}

	/**
	 * Transforms given attribute value to appropriate string
	 * 
	 * @param value value of any type to convert to string
	 * @return string presentation of the given value
	 */
	private String toText(Object value) {
		if (value instanceof Date date) {
			return Long.toString(date.getTime());
		}
		// This is the text EMF's factory produces for this data type when converting the value to
		// a string.
		return dataType.getEPackage().getEFactoryInstance().convertToString(dataType, value);
	}
}
