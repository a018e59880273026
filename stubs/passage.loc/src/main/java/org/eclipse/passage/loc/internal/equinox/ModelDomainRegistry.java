// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.equinox;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.passage.loc.internal.api.workspace.KnownResources;
import org.eclipse.passage.loc.internal.api.workspace.OperatorWorkspace;
import org.eclipse.passage.loc.internal.api.workspace.ResourceHandle;
import org.eclipse.passage.loc.internal.api.workspace.ResourceType;
import org.eclipse.passage.loc.internal.emf.DomainContentAdapter;
import org.eclipse.passage.loc.internal.emf.EditingDomainRegistry;

/**
 * A registry of the root objects of one model's files, by their identifier.
 */
public abstract class ModelDomainRegistry<T extends EObject> extends BaseDomainRegistry<T> {

	private final Class<T> type;
	private final EClass classifier;
	private final ResourceType files;
	private final Function<OperatorWorkspace, KnownResources> known;
	private final Map<String, T> contents = new ConcurrentHashMap<>();

	protected ModelDomainRegistry(Class<T> type, EClass classifier, ResourceType files,
			Function<OperatorWorkspace, KnownResources> known) {
		this.type = type;
		this.classifier = classifier;
		this.files = files;
		this.known = known;
	}

	@Override
	public void deactivate(Map<String, Object> properties) {
		contents.clear();
		super.deactivate(properties);
	}

	@Override
	public String getFileExtension() {
		return files.id();
	}

	@Override
	public Class<T> getContentClass() {
		return type;
	}

	@Override
	public String resolveIdentifier(T content) {
		return String.valueOf(content.eGet(getContentIdentifierAttribute()));
	}

	@Override
	public void registerContent(T content) {
		contents.put(resolveIdentifier(content), content);
	}

	@Override
	public void unregisterContent(String identifier) {
		contents.remove(identifier);
	}

	@Override
	public EClass getContentClassifier() {
		return classifier;
	}

	@Override
	public EStructuralFeature getContentIdentifierAttribute() {
		return classifier.getEStructuralFeature("identifier"); //$NON-NLS-1$
	}

	@Override
	public EStructuralFeature getContentNameAttribute() {
		return classifier.getEStructuralFeature("name"); //$NON-NLS-1$
	}

	/**
	 * The root objects registered.
	 */
	protected Collection<T> contents() {
		return new ArrayList<>(contents.values());
	}

	@Override
	protected boolean emfResource(ResourceHandle handle) {
		return files.equals(handle.type());
	}

	@Override
	protected KnownResources knownResources(OperatorWorkspace workspace) {
		return known.apply(workspace);
	}

	@Override
	protected DomainContentAdapter<T, ? extends EditingDomainRegistry<T>> createContentAdapter() {
		return new DomainContentAdapter<>(this);
	}

	@Override
	protected Resource createResource(URI uri) {
		return new XMIResourceImpl(uri);
	}

}
