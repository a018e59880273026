/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.models;

import java.util.stream.Stream;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.edit.provider.ReflectiveItemProvider;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

/**
 * EMF's reflective item providers (tree children from containment, new-child and property
 * descriptors) for the classes of one package, labelled by name, else identifier, else version.
 */
public class ModelItemProviderAdapterFactory extends ReflectiveItemProviderAdapterFactory {

	private final EPackage domain;

	public ModelItemProviderAdapterFactory(EPackage domain) {
		this.domain = domain;
		this.reflectiveItemProviderAdapter = new Labelled(this);
	}

	@Override
	public boolean isFactoryForType(Object type) {
		return type == domain || !(type instanceof EPackage) && super.isFactoryForType(type);
	}

	private static final class Labelled extends ReflectiveItemProvider {

		Labelled(AdapterFactory factory) {
			super(factory);
		}

		@Override
		public String getText(Object object) {
			EObject eo = (EObject) object;
			return Stream.of("name", "identifier", "version") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					.map(eo.eClass()::getEStructuralFeature)
					.filter(f -> f != null && !f.isMany())
					.map(eo::eGet)
					.filter(v -> v != null && !String.valueOf(v).isBlank())
					.map(String::valueOf)
					.findFirst()
					.orElse(eo.eClass().getName());
		}

	}

}
