/*
 * Base for DI renderer services that apply to a control only when it carries an annotation with a
 * given key and value. isApplicable keeps the VAnnotation attachments matching both strings. It
 * returns the priority, 30 unless given, for the first match, or NaN when none matches.
 */
package ru.dorvefen.etc.emfforms.renderers;

import java.util.stream.Stream;

import org.eclipse.emf.ecp.view.spi.context.ViewModelContext;
import org.eclipse.emf.ecp.view.spi.model.VControl;
import org.eclipse.emf.ecp.view.spi.model.VElement;
import org.eclipse.emf.emfforms.spi.view.annotation.model.VAnnotation;
import org.eclipse.emfforms.spi.swt.core.di.EMFFormsDIRendererService;

public abstract class AnnotationDrivedRenderingService implements EMFFormsDIRendererService<VControl> {

	private final String annotation;
	private final String value;
	private final int priority;

	public AnnotationDrivedRenderingService(String annotation, String value, int priority) {
		this.annotation = annotation;
		this.value = value;
		this.priority = priority;
	}

	public AnnotationDrivedRenderingService(String annotation, String value) {
		this(annotation, value, 30);
	}

	@Override
	public final double isApplicable(VElement vElement, ViewModelContext viewContext) {
		// The stored strings are the receivers of equals, so an annotation with a null key or
		// value simply fails to match.
		Stream<VAnnotation> annotations = vElement.getAttachments().stream().filter(VAnnotation.class::isInstance).map(VAnnotation.class::cast).filter(a -> annotation.equals(a.getKey())).filter(a -> value.equals(a.getValue()));
		return annotations.map(any -> (double) priority).findFirst().orElse(Double.NaN);
	}

}
