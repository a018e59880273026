/*
 * Serves navigator labels by forwarding images, text, styled text, listeners and label-property
 * checks to a RichRepresentationProvier. The constructors chain down to an
 * AdaptersStyledLabelProvider: with no arguments they take the platform workbench, then the
 * composed adapter factory from EmfEditBundleActivator, then the default JFace font and the system
 * widget colours. Alternatively they copy the font and colours from an existing viewer's control.
 * dispose releases the delegate and then calls the subclass hook onDispose. The navigator-specific
 * methods of ICommonLabelProvider, such as init and getDescription, are not implemented here, so
 * subclasses must supply them.
 */
package ru.dorvefen.etc.ui.navigator.viewers;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.ICommonLabelProvider;

import ru.dorvefen.etc.emf.edit.EmfEditBundleActivator;
import ru.dorvefen.etc.jface.viewers.RichRepresentationProvier;
import ru.dorvefen.etc.ui.workbench.viewers.AdaptersStyledLabelProvider;

public abstract class BaseNavigatorLabelProvider
		implements DelegatingStyledCellLabelProvider.IStyledLabelProvider, ICommonLabelProvider {

	/**
	 * Receives every label request; subclasses can also call it directly for their own methods.
	 */
	protected final RichRepresentationProvier delegate;

	public BaseNavigatorLabelProvider() {
		this(PlatformUI.getWorkbench());
	}

	public BaseNavigatorLabelProvider(IWorkbench workbench) {
		this(workbench, EmfEditBundleActivator.get().composedAdapterFactory());
	}

	public BaseNavigatorLabelProvider(IWorkbench workbench, AdapterFactory adapters) {
		// System colours belong to the display, so this provider takes no ownership of them.
		this(workbench, adapters, JFaceResources.getDefaultFont(),
				Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_FOREGROUND),
				Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
	}

	public BaseNavigatorLabelProvider(IWorkbench workbench, AdapterFactory adapters, Viewer viewer) {
		// The viewer's control must already exist, since its font and colours are read immediately
		// and reused for every label.
		this(workbench, adapters, viewer.getControl().getFont(),
				viewer.getControl().getForeground(),
				viewer.getControl().getBackground());
	}

	public BaseNavigatorLabelProvider(IWorkbench workbench, AdapterFactory adapters, Font font, Color foreground,
			Color background) {
		// Every convenience constructor ends here, so the delegate is always an
		// AdaptersStyledLabelProvider unless the next constructor is called directly.
		this(new AdaptersStyledLabelProvider(workbench, adapters, font,
				foreground, background));
	}

	/**
	 * The given delegate is used as is, and every final method below depends on it being set.
	 */
	public BaseNavigatorLabelProvider(RichRepresentationProvier delegate) {
		this.delegate = delegate;
	}

	@Override
	public final Image getImage(Object element) {
		return delegate.getImage(element);
	}

	@Override
	public final String getText(Object element) {
		return delegate.getText(element);
	}

	@Override
	public final StyledString getStyledText(Object element) {
		// Styled text comes from the delegate too, so its colours and font match those supplied at
		// construction.
		return delegate.getStyledText(element);
	}

	@Override
	public final void addListener(ILabelProviderListener listener) {
		delegate.addListener(listener);
	}

	@Override
	public final void dispose() {
		delegate.dispose();
		// onDispose runs after the delegate has been disposed, so subclass cleanup should not call
		// back into the delegate.
		onDispose();
	}

	/**
	 * Hook for releasing resources that a subclass owns itself; it runs once per dispose call.
	 */
	protected abstract void onDispose();

	@Override
	public final boolean isLabelProperty(Object element, String property) {
		return delegate.isLabelProperty(element, property);
	}

	@Override
	public final void removeListener(ILabelProviderListener listener) {
		delegate.removeListener(listener);
	}

}
