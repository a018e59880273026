/*
 * Lists the structural features that the target's EClass supplies through the given accessor, such
 * as all attributes or all references, and drops the transient ones. Transient features therefore
 * never take part in a hash or a count built on this list.
 */
package ru.dorvefen.etc.emf.hash;

import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

final class PresentFeatures<F extends EStructuralFeature> implements Supplier<Stream<F>> {

	private final EObject target;
	private final Function<EClass, List<F>> source;

	PresentFeatures(EObject target, Function<EClass, List<F>> source) {
		this.target = target;
		this.source = source;
	}

	@Override
	public Stream<F> get() {
		return source.apply(target.eClass()).stream().filter(Predicate.not(EStructuralFeature::isTransient));
	}

}
