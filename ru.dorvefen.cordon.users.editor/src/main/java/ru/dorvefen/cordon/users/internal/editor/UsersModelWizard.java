/*
 * Configures the shared new-model wizard for users: title read from the editor plug-in's
 * properties, extension from Users.xmi, projects ending in "-data", and the users data folder.
 */
package ru.dorvefen.cordon.users.internal.editor;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.passage.lic.users.model.api.UserOrigin;
import org.eclipse.passage.lic.users.model.meta.UsersFactory;
import org.eclipse.passage.loc.internal.api.workspace.Users;

import ru.dorvefen.cordon.core.internal.workspace.LcoProjectFolders;
import ru.dorvefen.cordon.users.editor.UsersEditorPlugin;
import ru.dorvefen.cordon.ui.workbench.wizards.NewModelWizard;

/**
 * Creates a user origin file: a UserOrigin in the folder "users" of a "-data" project.
 */
public final class UsersModelWizard extends NewModelWizard {

	public UsersModelWizard() {
		super(UsersEditorPlugin.INSTANCE.getString("_UI_UsersModelWizard_label"), Users.xmi.id(), "-data", //$NON-NLS-1$ //$NON-NLS-2$
				LcoProjectFolders.Data.users);
	}

	@Override
	protected EObject root(String name) {
		UserOrigin root = UsersFactory.eINSTANCE.createUserOrigin();
		// Identifier and name both take the trimmed file name, so a file alice gets identifier and
		// name alice.
		root.setIdentifier(name);
		root.setName(name);
		return root;
	}

}
