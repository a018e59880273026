/*
 * Concrete label provider that plugs an empty rich-representation element into
 * BaseEmfStyledLabelProvider. Labels for model objects come from the EMF adapter factory, and
 * labels for everything else come from the decorated workbench provider. Each constructor passes
 * its arguments straight to the matching super constructor.
 */
package ru.dorvefen.etc.ui.workbench.viewers;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.WorkbenchLabelProvider;

import ru.dorvefen.etc.emf.edit.EmfEditBundleActivator;
import ru.dorvefen.etc.jface.viewers.RichRepresentationElement;

public final class AdaptersStyledLabelProvider extends BaseEmfStyledLabelProvider {

	/**
	 * One instance lasts for the provider's lifetime; rich() hands it out on every call, and the
	 * base dispose disposes it.
	 */
	private final RichRepresentationElement poor = new RichRepresentationElement.Empty();
	
	public AdaptersStyledLabelProvider() {
		super(PlatformUI.getWorkbench());
	}

	public AdaptersStyledLabelProvider(IWorkbench workbench) {
		super(workbench, EmfEditBundleActivator.get().composedAdapterFactory());
	}

	public AdaptersStyledLabelProvider(IWorkbench workbench, AdapterFactory composed) {
		super(workbench, composed,
				JFaceResources.getDefaultFont(),
				Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_FOREGROUND),
				Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
	}

	/**
	 * Font and colours are read from the viewer's control once, here, so later changes to the
	 * control are not picked up.
	 */
	public AdaptersStyledLabelProvider(IWorkbench workbench, AdapterFactory composed, Viewer viewer) {
		super(workbench, composed,
				viewer.getControl().getFont(),
				viewer.getControl().getForeground(),
				viewer.getControl().getBackground());
	}

	public AdaptersStyledLabelProvider(IWorkbench workbench, AdapterFactory composed, Font font, Color foreground,
			Color background) {
		super(new WorkbenchLabelProvider(),
				new AdapterFactoryLabelProvider.StyledLabelProvider(composed, font, foreground, background));
	}

	/**
	 * Wraps wb with the workbench decorator manager's label decorator to form the decorating
	 * provider.
	 */
	public AdaptersStyledLabelProvider(WorkbenchLabelProvider wb, AdapterFactoryLabelProvider.StyledLabelProvider emf) {
		super(wb, new DecoratingLabelProvider(wb, PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator()),
				emf);
	}


	@Override
	protected RichRepresentationElement rich() {
		return poor;
	}
	
}
