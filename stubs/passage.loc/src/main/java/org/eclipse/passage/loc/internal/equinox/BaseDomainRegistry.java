// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.equinox;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.passage.loc.internal.api.OperatorGearSupplier;
import org.eclipse.passage.loc.internal.api.workspace.KnownResources;
import org.eclipse.passage.loc.internal.api.workspace.OperatorWorkspace;
import org.eclipse.passage.loc.internal.api.workspace.ResourceHandle;
import org.eclipse.passage.loc.internal.emf.DomainContentAdapter;
import org.eclipse.passage.loc.internal.emf.EditingDomainRegistry;
import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;

import ru.dorvefen.etc.emf.edit.domain.CreateEditingDomain;
import ru.dorvefen.etc.emf.edit.domain.EtcEditingDomain;

/**
 * A domain registry with its own editing domain: on activation it loads the workspace files of
 * its kind into that domain, and its content adapter registers what they hold.
 */
public abstract class BaseDomainRegistry<T> implements EditingDomainRegistry<T>, IEditingDomainProvider {

	private OperatorGearSupplier gear;
	private EtcEditingDomain domain;
	private DomainContentAdapter<T, ? extends EditingDomainRegistry<T>> adapter;

	@Activate
	public void activate(Map<String, Object> properties) {
		domain = new CreateEditingDomain().get();
		adapter = createContentAdapter();
		domain.getResourceSet().eAdapters().add(adapter);
		knownResources(gear.gear().workspace()).all().stream() //
				.filter(this::emfResource) //
				.forEach(this::load);
	}

	@Deactivate
	public void deactivate(Map<String, Object> properties) {
		domain.getResourceSet().eAdapters().remove(adapter);
		domain.getResourceSet().getResources().forEach(Resource::unload);
	}

	@Reference
	public void bindGear(OperatorGearSupplier supplier) {
		gear = supplier;
	}

	public void unbindGear(OperatorGearSupplier supplier) {
		if (gear == supplier) {
			gear = null;
		}
	}

	@Override
	public EditingDomain getEditingDomain() {
		return domain;
	}

	private void load(ResourceHandle handle) {
		Resource resource = createResource(handle.uri());
		domain.getResourceSet().getResources().add(resource);
		try {
			resource.load(domain.getResourceSet().getLoadOptions());
		} catch (IOException e) {
			Platform.getLog(getClass()).error(String.format("Failed to load %s", handle.uri()), e); //$NON-NLS-1$
		}
	}

	/**
	 * Whether the handle is a model file of this domain.
	 */
	protected abstract boolean emfResource(ResourceHandle handle);

	protected abstract KnownResources knownResources(OperatorWorkspace workspace);

	protected abstract DomainContentAdapter<T, ? extends EditingDomainRegistry<T>> createContentAdapter();

	protected abstract Resource createResource(URI uri);

}
