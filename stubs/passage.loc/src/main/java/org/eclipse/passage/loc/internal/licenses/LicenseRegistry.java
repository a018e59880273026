// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.licenses;

import java.util.Collection;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.passage.lic.licenses.LicensePlanDescriptor;
import org.eclipse.passage.lic.licenses.model.api.LicensePlan;
import org.eclipse.passage.lic.licenses.model.meta.LicensesPackage;
import org.eclipse.passage.lic.licenses.model.util.LicensesResourceImpl;
import org.eclipse.passage.loc.internal.api.workspace.Licenses;
import org.eclipse.passage.loc.internal.api.workspace.OperatorWorkspace;
import org.eclipse.passage.loc.internal.emf.EditingDomainRegistry;
import org.eclipse.passage.loc.internal.equinox.ModelDomainRegistry;
import org.osgi.service.component.annotations.Component;

/**
 * The licence plans of the workspace.
 */
@Component(service = { LicenseRegistry.class, EditingDomainRegistry.class }, property = {
		EditingDomainRegistry.DOMAIN_NAME + "=licenses", EditingDomainRegistry.FILE_EXTENSION + "=licenses_xmi" }) //$NON-NLS-1$ //$NON-NLS-2$
public final class LicenseRegistry extends ModelDomainRegistry<LicensePlan> {

	public LicenseRegistry() {
		super(LicensePlan.class, LicensesPackage.eINSTANCE.getLicensePlan(), Licenses.xmi, OperatorWorkspace::licenses);
	}

	public Collection<? extends LicensePlanDescriptor> getLicensePlans() {
		return contents();
	}

	@Override
	protected Resource createResource(URI uri) {
		return new LicensesResourceImpl(uri);
	}

}
