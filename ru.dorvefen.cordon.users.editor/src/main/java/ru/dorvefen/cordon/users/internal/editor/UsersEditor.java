/*
 * Adapts the generic model editor part to users models. The constructor binds the part to the
 * users editor plugin and adds a viewer filter keyed on the Contact class. The overridden hooks
 * supply the domain name, the file extension from the workspace Users xmi entry, the diagnostic
 * source id, and the item provider factory for users objects.
 */
package ru.dorvefen.cordon.users.internal.editor;

import java.util.Set;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.passage.lic.users.edit.providers.UsersItemProviderAdapterFactory;
import org.eclipse.passage.lic.users.model.meta.UsersPackage;
import org.eclipse.passage.loc.internal.api.workspace.Users;

import ru.dorvefen.cordon.jface.filters.EClassViewerFilter;
import ru.dorvefen.cordon.ui.workbench.editors.ModelEditorPart;
import ru.dorvefen.cordon.users.editor.UsersEditorPlugin;

public final class UsersEditor extends ModelEditorPart {

	public UsersEditor() {
		super(UsersEditorPlugin.getPlugin());
		filters.add(new EClassViewerFilter(
				Set.of(
						UsersPackage.eINSTANCE.getContact())));
	}

	@Override
	protected String domainName() {
		return "users"; //$NON-NLS-1$
	}

	@Override
	protected String fileExtension() {
		return Users.xmi.id();
	}

	@Override
	protected String diagnosticSource() {
		return "ru.dorvefen.cordon.users.editor"; //$NON-NLS-1$
	}

	@Override
	protected void addDomainAdapterFactories(ComposedAdapterFactory composedAdapterFactory) {
		// Adding this factory lets the editor's viewers get labels and content for users model
		// objects through the composed factory.
		composedAdapterFactory.addAdapterFactory(new UsersItemProviderAdapterFactory());
	}

}
