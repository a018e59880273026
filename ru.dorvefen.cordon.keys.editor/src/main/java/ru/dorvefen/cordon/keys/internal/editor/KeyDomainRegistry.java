/*
 * OSGi component that tracks key pairs for the "keys" editing domain, whose files carry the
 * keys_xmi extension. Loaded key pairs are kept in an in-memory map keyed by an identity-based hex
 * id. The base registry drives loading through knownResources, emfResource and createResource, and
 * attaches the Tracker adapter returned by createContentAdapter. The map is emptied on
 * deactivation before the base class shuts down.
 */
package ru.dorvefen.cordon.keys.internal.editor;

import java.security.KeyPair;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.passage.loc.internal.api.OperatorGearSupplier;
import org.eclipse.passage.loc.internal.api.workspace.Keys;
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

@Component(property = { "org.eclipse.passage.lic.emf.edit.domain.name=keys",
		"org.eclipse.passage.lic.emf.edit.file.extension=keys_xmi" }) //$NON-NLS-1$
public final class KeyDomainRegistry extends BaseDomainRegistry<KeyPair> implements EditingDomainRegistry<KeyPair> {

	// Registered key pairs by the id from resolveIdentifier; filled by registerContent and drained
	// by unregisterContent and deactivate.
	private final Map<String, KeyPair> keys = new HashMap<>();

	@Override
	@Activate
	public void activate(Map<String, Object> properties) {
		super.activate(properties);
	}

	@Override
	@Deactivate
	public void deactivate(Map<String, Object> properties) {
		// Cleared before super.deactivate so no registered pair outlives the component.
		keys.clear();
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
	public Class<KeyPair> getContentClass() {
		return KeyPair.class;
	}

	@Override
	public String resolveIdentifier(KeyPair content) {
		// Uses the JVM identity hash, not the key material, so the same object always yields the
		// same id while two equal pairs get different ones; for example, a hash of 305419896 gives
		// "12345678".
		return Long.toHexString(System.identityHashCode(content));
	}

	@Override
	public void registerContent(KeyPair content) {
		// Registering the same object again replaces its single entry, since its id repeats.
		keys.put(resolveIdentifier(content), content);
	}

	@Override
	public void unregisterContent(String identifier) {
		keys.remove(identifier);
	}

	@Override
	public String getFileExtension() {
		return "keys_xmi"; //$NON-NLS-1$
	}

	@Override
	public EClass getContentClassifier() {
		// Key pairs are not EMF objects, so there is no classifier, identifier attribute or name
		// attribute to report, and all three getters throw.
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

	@Override
	protected boolean emfResource(ResourceHandle handle) {
		// Only handles whose type is the xmi keys type are loaded as EMF resources.
		return Keys.xmi.equals(handle.type());
	}

	@Override
	protected KnownResources knownResources(OperatorWorkspace workspace) {
		return workspace.keys();
	}

	@Override
	protected DomainContentAdapter<KeyPair, ? extends EditingDomainRegistry<KeyPair>> createContentAdapter() {
		return new Tracker(this);
	}

	@Override
	protected Resource createResource(URI uri) {
		return new XMIResourceImpl(uri);
	}

	private static final class Tracker extends DomainContentAdapter<KeyPair, KeyDomainRegistry> {

		public Tracker(KeyDomainRegistry registry) {
			super(registry);
		}

		@Override
		public void notifyChanged(Notification notification) {
			super.notifyChanged(notification);
		}
	}

}
