// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.agreements;

import java.util.Collection;

import org.eclipse.passage.lic.agreements.AgreementDescriptor;
import org.eclipse.passage.lic.agreements.model.api.AgreementGroup;
import org.eclipse.passage.lic.agreements.model.meta.AgreementsPackage;
import org.eclipse.passage.loc.internal.api.workspace.Agreements;
import org.eclipse.passage.loc.internal.api.workspace.OperatorWorkspace;
import org.eclipse.passage.loc.internal.emf.EditingDomainRegistry;
import org.eclipse.passage.loc.internal.equinox.ModelDomainRegistry;
import org.osgi.service.component.annotations.Component;

/**
 * The agreement groups of the workspace.
 */
@Component(service = { AgreementRegistry.class, EditingDomainRegistry.class }, property = {
		EditingDomainRegistry.DOMAIN_NAME + "=agreements", EditingDomainRegistry.FILE_EXTENSION + "=agreements_xmi" }) //$NON-NLS-1$ //$NON-NLS-2$
public final class AgreementRegistry extends ModelDomainRegistry<AgreementGroup> {

	public AgreementRegistry() {
		super(AgreementGroup.class, AgreementsPackage.eINSTANCE.getAgreementGroup(), Agreements.xmi,
				OperatorWorkspace::agreements);
	}

	public Collection<? extends AgreementDescriptor> agreements() {
		return contents().stream().flatMap(group -> group.getAgreements().stream()).toList();
	}

	/**
	 * The agreement of the identifier, or null.
	 */
	public AgreementDescriptor agreement(String identifier) {
		return contents().stream().flatMap(group -> group.getAgreements().stream())
				.filter(agreement -> identifier.equals(agreement.getIdentifier())).findFirst().orElse(null);
	}

}
