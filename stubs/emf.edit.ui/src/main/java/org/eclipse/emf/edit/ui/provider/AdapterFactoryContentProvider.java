/*
 * Stand-in for EMF's edit UI AdapterFactoryContentProvider, which no registry serves: tree content
 * and property sources from the item providers of an adapter factory (the workbench helpers).
 */
package org.eclipse.emf.edit.ui.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.IViewerNotification;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;

/**
 * Children, parents and elements come from ITreeItemContentProvider and
 * IStructuredItemContentProvider; a change notification of the factory refreshes the viewer set by
 * inputChanged (the element the notification names, or all).
 */
public class AdapterFactoryContentProvider implements ITreeContentProvider, IPropertySourceProvider,
		INotifyChangedListener {

	protected final AdapterFactory adapterFactory;
	protected Viewer viewer;

	public AdapterFactoryContentProvider(AdapterFactory adapterFactory) {
		this.adapterFactory = adapterFactory;
		if (adapterFactory instanceof IChangeNotifier notifier) {
			notifier.addListener(this);
		}
	}

	@Override
	public Object[] getElements(Object object) {
		IStructuredItemContentProvider provider = adapt(adapterFactory, object, IStructuredItemContentProvider.class);
		return provider == null ? new Object[0] : provider.getElements(object).toArray();
	}

	@Override
	public Object[] getChildren(Object object) {
		ITreeItemContentProvider provider = adapt(adapterFactory, object, ITreeItemContentProvider.class);
		return provider == null ? new Object[0] : provider.getChildren(object).toArray();
	}

	@Override
	public boolean hasChildren(Object object) {
		ITreeItemContentProvider provider = adapt(adapterFactory, object, ITreeItemContentProvider.class);
		return provider != null && provider.hasChildren(object);
	}

	@Override
	public Object getParent(Object object) {
		ITreeItemContentProvider provider = adapt(adapterFactory, object, ITreeItemContentProvider.class);
		return provider == null ? null : provider.getParent(object);
	}

	@Override
	public void inputChanged(Viewer changed, Object oldInput, Object newInput) {
		this.viewer = changed;
	}

	/**
	 * A property source over the object's IItemPropertySource, or null when it has none.
	 */
	@Override
	public IPropertySource getPropertySource(Object object) {
		if (object instanceof IPropertySource source) {
			return source;
		}
		IItemPropertySource source = adapt(adapterFactory, object, IItemPropertySource.class);
		return source == null ? null : new PropertySource(object, source);
	}

	@Override
	public void notifyChanged(Notification notification) {
		Viewer target = viewer;
		Control control = target == null ? null : target.getControl();
		if (control == null || control.isDisposed()) {
			return;
		}
		Runnable refresh = () -> refresh(target, notification);
		if (control.getDisplay().getThread() == Thread.currentThread()) {
			refresh.run();
		} else {
			control.getDisplay().asyncExec(refresh);
		}
	}

	private static void refresh(Viewer target, Notification notification) {
		if (target.getControl().isDisposed()) {
			return;
		}
		if (notification instanceof IViewerNotification change && change.getElement() != null
				&& target instanceof StructuredViewer structured) {
			if (change.isContentRefresh()) {
				structured.refresh(change.getElement(), change.isLabelUpdate());
			} else if (change.isLabelUpdate()) {
				structured.update(change.getElement(), null);
			}
			return;
		}
		target.refresh();
	}

	@Override
	public void dispose() {
		if (adapterFactory instanceof IChangeNotifier notifier) {
			notifier.removeListener(this);
		}
		viewer = null;
	}

	/**
	 * The factory's adapter of the given type, or the object itself when it is one, or null (the label
	 * provider answers through this too).
	 */
	static <T> T adapt(AdapterFactory factory, Object object, Class<T> type) {
		if (object == null) {
			return null;
		}
		Object adapter = factory.adapt(object, type);
		if (type.isInstance(adapter)) {
			return type.cast(adapter);
		}
		return type.isInstance(object) ? type.cast(object) : null;
	}

}
