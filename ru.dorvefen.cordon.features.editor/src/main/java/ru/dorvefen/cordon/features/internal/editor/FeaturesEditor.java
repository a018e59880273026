/*
 * Specializes the shared model editor for features models by giving the base class this plugin and
 * by overriding its hooks for the adapter factory, the diagnostic source, the domain name and the
 * file extension.
 */
package ru.dorvefen.cordon.features.internal.editor;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.passage.lic.features.edit.providers.FeaturesItemProviderAdapterFactory;
import org.eclipse.passage.loc.internal.api.workspace.Features;

import ru.dorvefen.cordon.features.editor.FeaturesEditorPlugin;
import ru.dorvefen.cordon.ui.workbench.editors.ModelEditorPart;

public final class FeaturesEditor extends ModelEditorPart {

	public FeaturesEditor() {
		super(FeaturesEditorPlugin.getPlugin());
	}

	@Override
	protected void addDomainAdapterFactories(ComposedAdapterFactory composed) {
		// Adds the features item providers to the composed factory that the base class passes in.
		composed.addAdapterFactory(new FeaturesItemProviderAdapterFactory());
	}

	@Override
	protected String diagnosticSource() {
		return "ru.dorvefen.cordon.features.editor"; //$NON-NLS-1$
	}

	@Override
	protected String domainName() {
		return "features"; //$NON-NLS-1$
	}

	@Override
	protected String fileExtension() {
		// Takes the extension from the Features xmi entry, not from a string literal.
		return Features.xmi.id();
	}

}
