/*
 * Supplies navigator content by forwarding to an AdaptersContentProvider, while letting subclasses
 * replace children or parents for chosen elements. getElements and getChildren first ask
 * otherChildren and, if it answers true, return replaceChildren instead of the delegate's result.
 * getParent works the same way through anotherParent and desiredParent. hasChildren, inputChanged
 * and dispose are not routed through these hooks and go straight to the delegate.
 */
package ru.dorvefen.etc.ui.navigator.viewers;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonContentProvider;

import ru.dorvefen.etc.ui.workbench.viewers.AdaptersContentProvider;

public abstract class BaseNavigatorContentProvider implements ICommonContentProvider {

	/**
	 * Shared zero-length array that subclasses can return from replaceChildren when an element
	 * should show no children.
	 */
	protected final Object[] nobody = new Object[0];
	protected final IWorkbench workbench;
	protected final AdaptersContentProvider delegate;
	/**
	 * Holds at most one entry, because init clears the list before adding, so a repeated init
	 * keeps only the latest site.
	 */
	private final List<ICommonContentExtensionSite> site;

	/**
	 * Relies on PlatformUI.getWorkbench, so this form needs a running workbench.
	 */
	public BaseNavigatorContentProvider() {
		this(PlatformUI.getWorkbench());
	}

	public BaseNavigatorContentProvider(IWorkbench workbench) {
		this(workbench, new AdaptersContentProvider(workbench));
	}

	public BaseNavigatorContentProvider(IWorkbench workbench, AdapterFactory adapters) {
		this(workbench, new AdaptersContentProvider(workbench, adapters));
	}

	/**
	 * The delegate is stored as given and also serves the unreplaced lookups of every other
	 * constructor.
	 */
	public BaseNavigatorContentProvider(IWorkbench workbench, AdaptersContentProvider delegate) {
		this.site = new ArrayList<>();
		this.workbench = workbench;
		this.delegate = delegate;
	}

	@Override
	public final void init(ICommonContentExtensionSite config) {
		site.clear();
		site.add(config);
	}

	@Override
	public final void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		delegate.inputChanged(viewer, oldInput, newInput);
	}

	@Override
	public final Object[] getElements(Object element) {
		// Roots use the same replacement rule as children, so an element replaced as a child is
		// also replaced when it is the viewer input.
		if (otherChildren(element)) {
			return replaceChildren(element);
		}
		return delegate.getElements(element);
	}

	protected abstract boolean otherChildren(Object element);

	protected abstract Object[] replaceChildren(Object element);

	@Override
	public final Object[] getChildren(Object element) {
		if (otherChildren(element)) {
			return replaceChildren(element);
		}
		return delegate.getChildren(element);
	}

	protected abstract boolean anotherParent(Object element);

	protected abstract Optional<Object> desiredParent(Object element);

	@Override
	public Object getParent(Object element) {
		if (anotherParent(element)) {
			// An empty Optional becomes null, which the viewer treats as no parent.
			return desiredParent(element).orElse(null);
		}
		return delegate.getParent(element);
	}

	@Override
	public final boolean hasChildren(Object element) {
		// Answered by the delegate alone, even for elements whose children replaceChildren
		// supplies.
		return delegate.hasChildren(element);
	}

	@Override
	public final void dispose() {
		delegate.dispose();
	}

}
