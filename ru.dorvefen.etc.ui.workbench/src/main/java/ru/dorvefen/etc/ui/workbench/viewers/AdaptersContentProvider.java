/*
 * Shows a tree that mixes EMF model objects with workbench elements. EObjects go to an EMF
 * adapter-factory content provider. Anything that adapts to an EMF Resource shows that resource's
 * root objects. Everything else goes to a deferred tree manager or to the workbench content
 * provider. Feature-map wrapper items are unwrapped to their entry value before any of these
 * checks. Roots reached through a Resource are stored with the element they came from, so
 * getParent can walk back up past them. inputChanged must run before the viewer asks for elements,
 * because it builds the deferred manager and clears that stored state.
 */
package ru.dorvefen.etc.ui.workbench.viewers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.edit.provider.FeatureMapEntryWrapperItemProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.BaseWorkbenchContentProvider;
import org.eclipse.ui.progress.DeferredTreeContentManager;
import org.eclipse.ui.services.IDisposable;

import ru.dorvefen.etc.emf.edit.EmfEditBundleActivator;

public final class AdaptersContentProvider implements ITreeContentProvider, IDisposable {

	private final BaseWorkbenchContentProvider wb;
	private final AdapterFactoryContentProvider emf;
	/**
	 * Maps a root EObject to the non-EObject element whose adapted Resource produced it. content
	 * fills it, getParent reads it, and input change and dispose empty it.
	 */
	private final Map<EObject, Object> parents = new HashMap<>();
	
	/**
	 * Present only while the current viewer is an AbstractTreeViewer.
	 */
	private Optional<DeferredTreeContentManager> deferred = Optional.empty();
	private Object input;

	public AdaptersContentProvider() {
		this(PlatformUI.getWorkbench());
	}
	
	public AdaptersContentProvider(IWorkbench workbench) {
		this(workbench, EmfEditBundleActivator.get().composedAdapterFactory());
	}

	public AdaptersContentProvider(IWorkbench workbench, AdapterFactory composed) {
		this.wb = new BaseWorkbenchContentProvider();
		this.emf = new AdapterFactoryContentProvider(composed);
	}

	@Override
	public void inputChanged(Viewer viewer, Object recent, Object current) {
		parents.clear();
		// Order matters here: resetDeferred cancels pending work for the old input, so input must
		// still hold the previous value when it runs.
		deferred = resetDeferred(viewer);
		input = current;
		emf.inputChanged(viewer, recent, current);
	}

	private Optional<DeferredTreeContentManager> resetDeferred(Viewer viewer) {
		cancelDeferred();
		return Optional.ofNullable(viewer).filter(AbstractTreeViewer.class::isInstance)
				.map(AbstractTreeViewer.class::cast).map(this::createDeferred);
	}

	private DeferredTreeContentManager createDeferred(AbstractTreeViewer viewer) {
		IWorkbenchPartSite site = Adapters.adapt(viewer, IWorkbenchPartSite.class);
		// With a part site, the manager reports progress through that site; otherwise the
		// viewer-only constructor is used.
		return site != null ? new DeferredTreeContentManager(viewer, site) : new DeferredTreeContentManager(viewer);
	}

	@Override
	public Object[] getElements(Object input) {
		if (input instanceof FeatureMapEntryWrapperItemProvider p) {
			Object value = p.getValue();
			if (value instanceof FeatureMap.Entry e) {
				return getElements(e.getValue());
			}
		}
		if (input instanceof EObject) {
			return emf.getElements(input);
		}
		// For example, an element that adapts to a Resource holding three roots returns those
		// three roots and records each of them with this element as parent.
		Optional<Resource> resource = resource(input);
		if (resource.isPresent()) {
			return content(resource.get(), input);
		}
		return deferredChildren(input);
	}

	@Override
	public Object[] getChildren(Object parent) {
		if (parent instanceof FeatureMapEntryWrapperItemProvider p) {
			Object value = p.getValue();
			if (value instanceof FeatureMap.Entry e) {
				return getChildren(e.getValue());
			}
		}
		if (parent instanceof EObject) {
			return emf.getChildren(parent);
		}
		Optional<Resource> resource = resource(parent);
		if (resource.isPresent()) {
			return content(resource.get(), parent);
		}
		return deferredChildren(parent);
	}

	/**
	 * When no deferred manager exists, the workbench content provider answers instead.
	 */
	private Object[] deferredChildren(Object parent) {
		return deferred.map(d -> d.getChildren(parent)).orElseGet(() -> wb.getChildren(parent));
	}

	@Override
	public Object getParent(Object element) {
		if (element instanceof FeatureMapEntryWrapperItemProvider p) {
			Object value = p.getValue();
			if (value instanceof FeatureMap.Entry e) {
				return getParent(e.getValue());
			}
		}
		if (element instanceof EObject eo) {
			Object parent = emf.getParent(eo);
			if (parent != null) {
				return parent;
			}
			// A root the EMF provider cannot place falls back to the element recorded when content
			// listed it, or null if none was recorded.
			return parents.get(eo);
		}
		return wb.getParent(element);
	}

	@Override
	public boolean hasChildren(Object element) {
		if (element instanceof FeatureMapEntryWrapperItemProvider p) {
			Object value = p.getValue();
			if (value instanceof FeatureMap.Entry e) {
				return hasChildren(e.getValue());
			}
		}
		if (element instanceof EObject) {
			return emf.hasChildren(element);
		}
		Optional<Resource> resource = resource(element);
		if (resource.isPresent()) {
			return !resource.get().getContents().isEmpty();
		}
		// Only elements the deferred manager recognises as deferred adapters use its
		// mayHaveChildren guess; all others ask the workbench provider.
		return deferred.filter(d -> d.isDeferredAdapter(element)).map(d -> d.mayHaveChildren(element))
				.orElseGet(() -> wb.hasChildren(element));
	}

	private Optional<Resource> resource(Object source) {
		// Adapters.adapt returns the object itself when it already is a Resource and otherwise
		// tries its adapters; a null result becomes an empty Optional.
		return Optional.ofNullable(Adapters.adapt(source, Resource.class));
	}

	private Object[] content(Resource resource, Object origin) {
		List<EObject> content = resource.getContents();
		// A root listed again under another origin overwrites its earlier entry, so the last
		// origin wins.
		content.forEach(c -> parents.put(c, origin));
		return content.toArray();
	}

	@Override
	public void dispose() {
		parents.clear();
		cancelDeferred();
		emf.dispose();
	}

	private void cancelDeferred() {
		deferred.ifPresent(d -> d.cancel(input));
	}

}
