/*
 * Model editor for the "keys" domain, built on the shared ModelEditorPart. The constructor adds a
 * viewer filter keyed on the ProductRef class. The overrides name the domain, file extension and
 * diagnostic source, and add the keys item providers to the composed adapter factory.
 */
package ru.dorvefen.cordon.keys.internal.editor;

import java.util.Set;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.passage.lic.keys.edit.providers.KeysItemProviderAdapterFactory;
import org.eclipse.passage.lic.keys.model.meta.KeysPackage;
import org.eclipse.passage.loc.internal.api.workspace.Keys;

import ru.dorvefen.cordon.jface.filters.EClassViewerFilter;
import ru.dorvefen.cordon.keys.editor.KeysEditorPlugin;
import ru.dorvefen.cordon.ui.workbench.editors.ModelEditorPart;

/**
 * This is the Keys model editor.
 */
public final class KeysEditor extends ModelEditorPart {

	/**
	 * This creates an instance of the editor.
	 */
	public KeysEditor() {
		super(KeysEditorPlugin.getPlugin());
		// The filter is built from a one-element set holding the ProductRef EClass.
		filters.add(new EClassViewerFilter(Set.of(//
				KeysPackage.eINSTANCE.getProductRef() //
		)));
	}

	@Override
	protected String diagnosticSource() {
		return "ru.dorvefen.cordon.keys.editor"; //$NON-NLS-1$
	}

	@Override
	protected String domainName() {
		return "keys"; //$NON-NLS-1$
	}

	@Override
	protected String fileExtension() {
		// Taken from the same Keys.xmi constant that the registry checks handle types against in
		// emfResource.
		return Keys.xmi.id();
	}

	@Override
	protected void addDomainAdapterFactories(ComposedAdapterFactory composed) {
		composed.addAdapterFactory(new KeysItemProviderAdapterFactory());
	}

}
