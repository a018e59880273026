/*
 * Counts the values held in the target's non-transient structural features, totalled over every
 * feature, as a measure of the object's shape rather than its content.
 */
package ru.dorvefen.etc.emf.hash;

import java.util.function.LongSupplier;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

final class StructureHash implements LongSupplier {

	private final EObject target;

	public StructureHash(EObject target) {
		this.target = target;
	}

	@Override
	public long getAsLong() {
		return new PresentFeatures<>(target, EClass::getEAllStructuralFeatures)
				.get()
				.flatMap(new FeatureValues<>(target))
				.count();
	}

}
