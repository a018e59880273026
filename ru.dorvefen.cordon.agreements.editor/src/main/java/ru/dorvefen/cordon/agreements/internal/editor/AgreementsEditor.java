/*
 * Supplies the agreements-specific settings that the generic model editor part needs: the plugin
 * given at construction, the item provider factory added to its composed adapter factory, the
 * diagnostic source and domain name strings, and the file extension.
 */
package ru.dorvefen.cordon.agreements.internal.editor;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.passage.lic.agreements.edit.providers.AgreementsItemProviderAdapterFactory;
import org.eclipse.passage.loc.internal.api.workspace.Agreements;

import ru.dorvefen.cordon.agreements.editor.AgreementsEditorPlugin;
import ru.dorvefen.cordon.ui.workbench.editors.ModelEditorPart;

public final class AgreementsEditor extends ModelEditorPart {

	public AgreementsEditor() {
		super(AgreementsEditorPlugin.getPlugin());
	}

	@Override
	protected void addDomainAdapterFactories(ComposedAdapterFactory composed) {
		// Adds the agreements item providers, so the composed factory can give labels and content
		// for agreements model objects.
		composed.addAdapterFactory(new AgreementsItemProviderAdapterFactory());
	}

	@Override
	protected String diagnosticSource() {
		return "ru.dorvefen.cordon.agreements.editor"; //$NON-NLS-1$
	}

	@Override
	protected String domainName() {
		return "agreements"; //$NON-NLS-1$
	}

	@Override
	protected String fileExtension() {
		// Taken from the xmi entry of Agreements rather than written as a literal, so it follows
		// that entry's id.
		return Agreements.xmi.id();
	}

}
