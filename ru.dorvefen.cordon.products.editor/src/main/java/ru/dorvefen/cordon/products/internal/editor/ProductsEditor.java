/*
 * Defines the editor for product model files by supplying what the shared ModelEditorPart base
 * asks for: the plugin, the item providers, a diagnostic source, the domain name and the file
 * extension.
 */
package ru.dorvefen.cordon.products.internal.editor;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.passage.lic.products.edit.providers.ProductsItemProviderAdapterFactory;
import org.eclipse.passage.loc.internal.api.workspace.Products;

import ru.dorvefen.cordon.products.editor.ProductsEditorPlugin;
import ru.dorvefen.cordon.ui.workbench.editors.ModelEditorPart;

public final class ProductsEditor extends ModelEditorPart{

	public ProductsEditor() {
		super(ProductsEditorPlugin.getPlugin());
	}

	@Override
	protected void addDomainAdapterFactories(ComposedAdapterFactory composed) {
		composed.addAdapterFactory(new ProductsItemProviderAdapterFactory());
	}

	@Override
	protected String diagnosticSource() {
		return "ru.dorvefen.cordon.products.editor";
	}

	@Override
	protected String domainName() {
		return "products";
	}

	@Override
	protected String fileExtension() {
		// The extension comes from the Products xmi entry rather than a literal.
		return Products.xmi.id();
	}
}
