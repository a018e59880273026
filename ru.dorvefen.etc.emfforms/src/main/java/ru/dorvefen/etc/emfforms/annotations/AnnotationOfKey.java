/*
 * Looks up an annotation attached to a view element by its key; the other annotation helpers in
 * this package build on this lookup.
 */
package ru.dorvefen.etc.emfforms.annotations;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import org.eclipse.emf.ecp.view.spi.model.VElement;
import org.eclipse.emf.emfforms.spi.view.annotation.model.VAnnotation;

public final class AnnotationOfKey implements Function<VElement, Optional<VAnnotation>> {

	private final String key;

	public AnnotationOfKey(String key) {
		this.key = Objects.requireNonNull(key);
	}

	@Override
	public Optional<VAnnotation> apply(VElement element) {
		// Attachments that are not annotations are skipped; with duplicate keys any one match may
		// be returned, and with no match the result is empty.
		return element.getAttachments().stream().filter(VAnnotation.class::isInstance).map(VAnnotation.class::cast)
				.filter(a -> key.equals(a.getKey())).findAny();
	}

}
