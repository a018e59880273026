/*
 * Configures the shared new-model wizard for licence plans. It passes the label, the Licenses
 * model extension, the project suffix "-data" and the plans folder, and it supplies the root
 * object of each new file.
 */
package ru.dorvefen.cordon.licenses.internal.editor;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.passage.lic.licenses.model.api.LicensePlan;
import org.eclipse.passage.lic.licenses.model.meta.LicensesFactory;
import org.eclipse.passage.loc.internal.api.workspace.Licenses;

import ru.dorvefen.cordon.core.internal.workspace.LcoProjectFolders;
import ru.dorvefen.cordon.licenses.editor.LicensesEditorPlugin;
import ru.dorvefen.cordon.ui.workbench.wizards.NewModelWizard;

/**
 * Creates a licence plans file: a LicensePlan in the folder "licenses" of a "-data" project.
 */
public final class LicensesModelWizard extends NewModelWizard {

	public LicensesModelWizard() {
		super(LicensesEditorPlugin.INSTANCE.getString("_UI_LicensesModelWizard_label"), Licenses.xmi.id(), "-data", //$NON-NLS-1$ //$NON-NLS-2$
				LcoProjectFolders.Data.plans);
	}

	@Override
	protected EObject root(String name) {
		LicensePlan root = LicensesFactory.eINSTANCE.createLicensePlan();
		// The name handed to root serves as both the identifier and the name of the new
		// LicensePlan.
		root.setIdentifier(name);
		root.setName(name);
		return root;
	}

}
