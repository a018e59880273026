/*
 * Produces one long per non-transient attribute of the target, inherited ones included, since the
 * features come from getEAllAttributes. Each attribute's values are hashed one by one with
 * AttributeValueHash and folded into a single number with the shared calculation's sum.
 */
package ru.dorvefen.etc.emf.hash;

import java.util.function.Supplier;
import java.util.stream.LongStream;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

final class AttributesHashes implements Supplier<LongStream> {

	private final EObject target;
	private final AtomicHash calculation;

	AttributesHashes(EObject target, AtomicHash calculation) {
		this.target = target;
		this.calculation = calculation;
	}

	@Override
	public LongStream get() {
		return new PresentFeatures<>(target, EClass::getEAllAttributes)
				.get()
				.mapToLong(this::attributeHash);
	}

	private long attributeHash(EAttribute feature) {
		// An attribute with no values contributes 0, because SumOfHashStream returns 0 for an
		// empty stream.
		return new SumOfHashStream(calculation).get(valuesHashes(feature));
	}

	private LongStream valuesHashes(EAttribute feature) {
		return new FeatureValues<>(target)
				.apply(feature)
				.mapToLong(new AttributeValueHash(feature, calculation));
	}

}
