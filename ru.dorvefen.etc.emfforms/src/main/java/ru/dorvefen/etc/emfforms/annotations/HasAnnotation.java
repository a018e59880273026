/*
 * Tests whether a view element carries an annotation with the given key, reusing AnnotationOfKey's
 * lookup.
 */
package ru.dorvefen.etc.emfforms.annotations;

import java.util.Objects;
import java.util.function.Predicate;

import org.eclipse.emf.ecp.view.spi.model.VElement;

public final class HasAnnotation implements Predicate<VElement> {

	private final String annotation;

	public HasAnnotation(String annotation) {
		// A null key fails here at construction rather than at test time.
		this.annotation = Objects.requireNonNull(annotation);
	}

	@Override
	public boolean test(VElement element) {
		return new AnnotationOfKey(annotation).apply(element).isPresent();
	}

}
