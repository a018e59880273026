// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.view.spi.model.impl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecp.view.spi.model.VAttachment;
import org.eclipse.emf.ecp.view.spi.model.VControl;
import org.eclipse.emf.ecp.view.spi.model.VDomainModelReference;
import org.eclipse.emf.ecp.view.spi.model.VElement;
import org.eclipse.emf.ecp.view.spi.model.VFeaturePathDomainModelReference;
import org.eclipse.emf.ecp.view.spi.model.VView;
import org.eclipse.emf.ecp.view.spi.model.VViewFactory;
import org.eclipse.emf.ecp.view.spi.model.VViewModelProperties;
import org.eclipse.emf.emfforms.spi.view.annotation.model.VAnnotation;

/**
 * Plain objects for the view model elements: no metamodel, the values kept in fields.
 */
public final class VViewFactoryImpl implements VViewFactory {

	@Override
	public VView createView() {
		return new View();
	}

	@Override
	public VControl createControl() {
		return new Control();
	}

	@Override
	public VFeaturePathDomainModelReference createFeaturePathDomainModelReference() {
		return new FeaturePath();
	}

	@Override
	public VViewModelProperties createViewModelLoadingProperties() {
		return new Properties();
	}

	public VAnnotation createAnnotation(String key, String value) {
		Annotation annotation = new Annotation();
		annotation.setKey(key);
		annotation.setValue(value);
		return annotation;
	}

	/**
	 * Setters here assign fields without sending EMF notifications, and the lists are plain
	 * BasicEList, so adding an element sets no container, unlike the generated EMF Forms model,
	 * whose containment lists do.
	 */
	private abstract static class Element extends MinimalEObjectImpl.Container implements VElement {

		private final EList<VAttachment> attachments = new BasicEList<>();
		private String label;

		@Override
		public EList<VAttachment> getAttachments() {
			return attachments;
		}

		@Override
		public String getLabel() {
			return label;
		}

		@Override
		public void setLabel(String label) {
			this.label = label;
		}

	}

	private static final class View extends Element implements VView {

		private final EList<VElement> children = new BasicEList<>();

		@Override
		public EList<VElement> getChildren() {
			return children;
		}

		/**
		 * Only the children are reported as contents, not the attachments, whereas a generated EMF
		 * view lists every containment feature.
		 */
		@Override
		public EList<EObject> eContents() {
			return ECollections.unmodifiableEList(new BasicEList<EObject>(children));
		}

	}

	private static final class Control extends Element implements VControl {

		private VDomainModelReference reference;

		@Override
		public VDomainModelReference getDomainModelReference() {
			return reference;
		}

		@Override
		public void setDomainModelReference(VDomainModelReference reference) {
			this.reference = reference;
		}

	}

	private static final class FeaturePath extends MinimalEObjectImpl.Container
			implements VFeaturePathDomainModelReference {

		private final EList<EReference> path = new BasicEList<>();
		private EStructuralFeature feature;

		@Override
		public EList<EReference> getDomainModelEReferencePath() {
			return path;
		}

		@Override
		public EStructuralFeature getDomainModelEFeature() {
			return feature;
		}

		@Override
		public void setDomainModelEFeature(EStructuralFeature feature) {
			this.feature = feature;
		}

	}

	private static final class Properties extends MinimalEObjectImpl.Container implements VViewModelProperties {

		private final Map<String, Object> values = new HashMap<>();

		@Override
		public void addInheritableProperty(String key, Object value) {
			values.put(key, value);
		}

		@Override
		public Object getProperty(String key) {
			return values.get(key);
		}

	}

	private static final class Annotation extends MinimalEObjectImpl.Container implements VAnnotation {

		private String key;
		private String value;

		@Override
		public String getKey() {
			return key;
		}

		@Override
		public void setKey(String key) {
			this.key = key;
		}

		@Override
		public String getValue() {
			return value;
		}

		@Override
		public void setValue(String value) {
			this.value = value;
		}

	}

}
