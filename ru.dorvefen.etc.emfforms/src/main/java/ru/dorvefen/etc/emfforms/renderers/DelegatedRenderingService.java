/*
 * Annotation-driven renderer base fixed to the key "delegate", with the priority again defaulting
 * to 30.
 */
package ru.dorvefen.etc.emfforms.renderers;

public abstract class DelegatedRenderingService extends AnnotationDrivedRenderingService {

	public DelegatedRenderingService(String value, int priority) {
		super("delegate", value, priority);
	}

	public DelegatedRenderingService(String value) {
		this(value, 30);
	}

}
