/*
 * Maps a view element to the value of its annotation with the given key, or empty when no such
 * annotation is attached.
 */
package ru.dorvefen.etc.emfforms.annotations;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import org.eclipse.emf.ecp.view.spi.model.VElement;
import org.eclipse.emf.emfforms.spi.view.annotation.model.VAnnotation;

public final class AnnotationValue implements Function<VElement, Optional<String>> {

	private final String annotation;

	public AnnotationValue(String annotation) {
		this.annotation = Objects.requireNonNull(annotation);
	}

	@Override
	public Optional<String> apply(VElement element) {
		// Delegates the key lookup to AnnotationOfKey; a found annotation whose value is null also
		// gives empty, because Optional.map turns null into empty.
		return new AnnotationOfKey(annotation).apply(element).map(VAnnotation::getValue);
	}

}
