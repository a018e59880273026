/*
 * Configures the shared new-model wizard for product lines. It passes the label, the Products
 * model extension, the project suffix "-meta" and the products folder, and it supplies the root
 * object of each new file.
 */
package ru.dorvefen.cordon.products.internal.editor;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.passage.lic.products.model.api.ProductLine;
import org.eclipse.passage.lic.products.model.meta.ProductsFactory;
import org.eclipse.passage.loc.internal.api.workspace.Products;

import ru.dorvefen.cordon.core.internal.workspace.LcoProjectFolders;
import ru.dorvefen.cordon.products.editor.ProductsEditorPlugin;
import ru.dorvefen.cordon.ui.workbench.wizards.NewModelWizard;

/**
 * Creates a product line file: a ProductLine in the folder "products" of a "-meta" project.
 */
public final class ProductsModelWizard extends NewModelWizard {

	public ProductsModelWizard() {
		super(ProductsEditorPlugin.INSTANCE.getString("_UI_ProductsModelWizard_label"), Products.xmi.id(), "-meta", //$NON-NLS-1$ //$NON-NLS-2$
				LcoProjectFolders.Meta.products);
	}

	@Override
	protected EObject root(String name) {
		ProductLine root = ProductsFactory.eINSTANCE.createProductLine();
		// The name handed to root serves as both the identifier and the name of the new
		// ProductLine.
		root.setIdentifier(name);
		root.setName(name);
		return root;
	}

}
