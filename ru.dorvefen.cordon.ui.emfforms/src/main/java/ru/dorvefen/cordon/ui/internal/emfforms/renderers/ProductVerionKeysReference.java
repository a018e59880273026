/*
 * Subclass of FakeReferences whose randomFeature is the ProductVersion installation token feature;
 * it adds nothing else.
 */
package ru.dorvefen.cordon.ui.internal.emfforms.renderers;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.passage.lic.products.model.meta.ProductsPackage;

import ru.dorvefen.etc.emfforms.renderers.FakeReferences;

public final class ProductVerionKeysReference extends FakeReferences {

	@Override
	protected EStructuralFeature randomFeature() {
		return ProductsPackage.eINSTANCE.getProductVersion_InstallationToken();
	}

}
