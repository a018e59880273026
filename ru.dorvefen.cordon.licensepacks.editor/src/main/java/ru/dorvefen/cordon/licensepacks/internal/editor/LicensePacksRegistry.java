/*
 * OSGi component registered as a SubDomainRegistry for personal license pack descriptors. It keeps
 * the descriptors it is given in a map keyed by the license identifier. It also supplies
 * BaseDomainRegistry with the parts specific to license packs: which workspace resource handles
 * belong here, the known resources of the workspace, a resource for a URI and a content adapter.
 * Declarative Services activates the component and injects the gear supplier through the
 * @Reference setter. On deactivation the map is emptied before the base class is deactivated.
 */
package ru.dorvefen.cordon.licensepacks.internal.editor;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.passage.lic.base.io.PassageFileExtension;
import org.eclipse.passage.lic.licenses.LicenseRequisitesDescriptor;
import org.eclipse.passage.lic.licenses.PersonalLicensePackDescriptor;
import org.eclipse.passage.lic.licenses.model.util.LicensesResourceImpl;
import org.eclipse.passage.loc.internal.api.OperatorGearSupplier;
import org.eclipse.passage.loc.internal.api.workspace.KnownResources;
import org.eclipse.passage.loc.internal.api.workspace.OperatorWorkspace;
import org.eclipse.passage.loc.internal.api.workspace.ResourceHandle;
import org.eclipse.passage.loc.internal.emf.DomainContentAdapter;
import org.eclipse.passage.loc.internal.emf.EditingDomainRegistry;
import org.eclipse.passage.loc.internal.equinox.BaseDomainRegistry;
import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;

import ru.dorvefen.cordon.api.emf.SubDomainRegistry;
import ru.dorvefen.cordon.core.internal.workspace.KnownLicensePacks;

@Component(service = SubDomainRegistry.class)
public final class LicensePacksRegistry extends BaseDomainRegistry<PersonalLicensePackDescriptor>
		implements SubDomainRegistry<PersonalLicensePackDescriptor> {

	/**
	 * Holds one descriptor per identifier from resolveIdentifier. It is only changed through
	 * registerContent, unregisterContent and deactivate.
	 */
	private final Map<String, PersonalLicensePackDescriptor> packs = new HashMap<>();

	@Override
	@Activate
	public void activate(Map<String, Object> properties) {
		super.activate(properties);
	}

	@Override
	@Deactivate
	public void deactivate(Map<String, Object> properties) {
		// Clears the descriptors so that a reactivated component starts with an empty map.
		packs.clear();
		super.deactivate(properties);
	}

	@Override
	@Reference
	public void bindGear(OperatorGearSupplier supplier) {
		super.bindGear(supplier);
	}

	@Override
	public void unbindGear(OperatorGearSupplier supplier) {
		super.unbindGear(supplier);
	}

	@Override
	public Class<PersonalLicensePackDescriptor> getContentClass() {
		return PersonalLicensePackDescriptor.class;
	}

	@Override
	public String resolveIdentifier(PersonalLicensePackDescriptor content) {
		// A pack with no license maps to "" instead of failing. For example, two packs without
		// licenses both resolve to "".
		return Optional.ofNullable(content.getLicense()).map(LicenseRequisitesDescriptor::getIdentifier).orElse(""); //$NON-NLS-1$
	}

	@Override
	public void registerContent(PersonalLicensePackDescriptor content) {
		// HashMap.put replaces any earlier descriptor with the same identifier. Two packs without
		// licenses, both keyed "", therefore leave only the last one registered.
		packs.put(resolveIdentifier(content), content);
	}

	@Override
	public void unregisterContent(String identifier) {
		packs.remove(identifier);
	}

	@Override
	public String getFileExtension() {
		return new PassageFileExtension.LicenseDecrypted().get();
	}

	@Override
	public String domain() {
		return "licenses";  //$NON-NLS-1$
	}

	@Override
	public EClass getContentClassifier() {
		// These three EMF lookups always throw. The descriptors are keyed through
		// resolveIdentifier, not through an EClass attribute.
		throw new UnsupportedOperationException();
	}

	@Override
	public EStructuralFeature getContentIdentifierAttribute() {
		throw new UnsupportedOperationException();
	}

	@Override
	public EStructuralFeature getContentNameAttribute() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Content adapter bound to this registry. Its notifyChanged only forwards to the base adapter.
	 */
	private static final class Tracker extends DomainContentAdapter<PersonalLicensePackDescriptor, LicensePacksRegistry> {

		public Tracker(LicensePacksRegistry registry) {
			super(registry);
		}

		@Override
		public void notifyChanged(Notification notification) {
			super.notifyChanged(notification);
		}

	}

	@Override
	protected boolean emfResource(ResourceHandle handle) {
		// Only handles whose type equals KnownLicensePacks.lic count as EMF resources. Calling
		// equals on the constant means a null type gives false instead of throwing.
		return KnownLicensePacks.lic.equals(handle.type());
	}

	@Override
	protected KnownResources knownResources(OperatorWorkspace workspace) {
		// The cast throws ClassCastException if the workspace returns license packs of any other
		// KnownResources type.
		return (KnownLicensePacks) workspace.licensePacks();
	}

	@Override
	protected DomainContentAdapter<PersonalLicensePackDescriptor, ? extends EditingDomainRegistry<PersonalLicensePackDescriptor>> createContentAdapter() {
		return new Tracker(this);
	}

	@Override
	protected Resource createResource(URI uri) {
		// Resources are created as LicensesResourceImpl for the given URI.
		return new LicensesResourceImpl(uri);
	}
}
