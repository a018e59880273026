/*
 * Specializes the generic model editor part for licenses models: it hands its plugin to the
 * superclass, adds a viewer filter keyed on six licenses-model classes, plugs in the licenses item
 * providers, and supplies the diagnostic source, domain name and file extension the superclass
 * asks for.
 */
package ru.dorvefen.cordon.licenses.internal.editor;

import java.util.Set;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.passage.lic.licenses.edit.providers.LicensesItemProviderAdapterFactory;
import org.eclipse.passage.lic.licenses.model.meta.LicensesPackage;

import ru.dorvefen.cordon.jface.filters.EClassViewerFilter;
import ru.dorvefen.cordon.licenses.editor.LicensesEditorPlugin;
import ru.dorvefen.cordon.ui.workbench.editors.ModelEditorPart;

public final class LicensesEditor extends ModelEditorPart {

	public LicensesEditor() {
		super(LicensesEditorPlugin.getPlugin());
		// The filter is built from an immutable Set.of, so listing the same EClass twice would
		// throw IllegalArgumentException when the editor is constructed.
		filters.add(new EClassViewerFilter(Set.of(//
				LicensesPackage.eINSTANCE.getPersonalLicenseRequisites(), //
				LicensesPackage.eINSTANCE.getFloatingLicenseRequisites(), //
				LicensesPackage.eINSTANCE.getFeatureRef(), //
				LicensesPackage.eINSTANCE.getValidityPeriodClosed(), //
				LicensesPackage.eINSTANCE.getEvaluationInstructions(), //
				LicensesPackage.eINSTANCE.getFloatingServer())));
	}

	@Override
	protected void addDomainAdapterFactories(ComposedAdapterFactory composed) {
		composed.addAdapterFactory(new LicensesItemProviderAdapterFactory());
	}

	@Override
	protected String diagnosticSource() {
		return "ru.dorvefen.cordon.licenses.editor"; //$NON-NLS-1$
	}

	@Override
	protected String domainName() {
		return "licenses"; //$NON-NLS-1$
	}

	@Override
	protected String fileExtension() {
		return "licenses_xmi"; //$NON-NLS-1$
	}

}
