/*
 * Publishes a CommandStackRadio component that takes a bound EditingDomainRegistry as a source
 * only when the registry also provides an editing domain and that domain is an EtcEditingDomain.
 */
package ru.dorvefen.cordon.ui.internal.navigator;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.passage.loc.internal.emf.EditingDomainRegistry;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ReferenceCardinality;

import ru.dorvefen.etc.emf.edit.command.CommandStackRadio;
import ru.dorvefen.etc.emf.edit.domain.EtcEditingDomain;
import ru.dorvefen.etc.emf.internal.edit.domain.CommandStackRadioBox;

@Component(service = CommandStackRadio.class)
public final class LcoCommadStackRadio extends CommandStackRadioBox {

	/**
	 * MULTIPLE cardinality calls this once for each registry, so several editing domains can
	 * become sources.
	 */
	@Reference(cardinality = ReferenceCardinality.MULTIPLE)
	public void bindEditingDomainRegistry(EditingDomainRegistry<?> registy) {
		// A registry that fails either type check is ignored without notice, so its command stack
		// never reaches withSource.
		if (registy instanceof IEditingDomainProvider) {
			EditingDomain editingDomain = ((IEditingDomainProvider) registy).getEditingDomain();
			if (editingDomain instanceof EtcEditingDomain) {
				withSource((EtcEditingDomain) editingDomain);
			}
		}
	}

}
