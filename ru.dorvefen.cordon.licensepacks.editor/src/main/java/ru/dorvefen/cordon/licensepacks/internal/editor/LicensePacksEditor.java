/*
 * Model editor for decrypted license pack files, built on ModelEditorPart. The constructor binds
 * the editor to its plugin and adds a viewer filter. The overrides give the base part the licenses
 * item providers, the diagnostic source, the domain name and the file extension.
 */
package ru.dorvefen.cordon.licensepacks.internal.editor;

import java.util.Set;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.passage.lic.base.io.PassageFileExtension;
import org.eclipse.passage.lic.licenses.edit.providers.LicensesItemProviderAdapterFactory;
import org.eclipse.passage.lic.licenses.model.meta.LicensesPackage;

import ru.dorvefen.cordon.jface.filters.EClassViewerFilter;
import ru.dorvefen.cordon.licensepacks.editor.LicensePacksEditorPlugin;
import ru.dorvefen.cordon.ui.workbench.editors.ModelEditorPart;

public final class LicensePacksEditor extends ModelEditorPart {

	public LicensePacksEditor() {
		super(LicensePacksEditorPlugin.getPlugin());
		// The filter is built from five distinct EClasses. Set.of would throw
		// IllegalArgumentException if any were listed twice.
		filters.add(new EClassViewerFilter(Set.of(LicensesPackage.eINSTANCE.getPersonalLicenseRequisites(), LicensesPackage.eINSTANCE.getFloatingLicenseRequisites(), LicensesPackage.eINSTANCE.getFeatureRef(),
				LicensesPackage.eINSTANCE.getValidityPeriodClosed(), LicensesPackage.eINSTANCE.getEvaluationInstructions())));
	}

	@Override
	protected void addDomainAdapterFactories(ComposedAdapterFactory composed) {
		composed.addAdapterFactory(new LicensesItemProviderAdapterFactory());
	}

	@Override
	protected String diagnosticSource() {
		return "ru.dorvefen.cordon.licensepacks.editor"; //$NON-NLS-1$
	}

	@Override
	protected String domainName() {
		return "licenses"; //$NON-NLS-1$
	}

	@Override
	protected String fileExtension() {
		// substring(1) drops the first character of the same extension string that
		// LicensePacksRegistry.getFileExtension returns whole. The two results therefore differ by
		// that leading character.
		return new PassageFileExtension.LicenseDecrypted().get().substring(1);
	}

}
