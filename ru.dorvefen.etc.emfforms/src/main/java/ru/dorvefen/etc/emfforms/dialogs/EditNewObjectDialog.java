/*
 * Shows a resizable JFace dialog that renders an EMF Forms view for one object inside a scrolling
 * area. createDialogArea builds a chain of composites (dialog area, scroller, content), renders
 * the view into the content, and only then sizes the scroller, because the minimum size must be
 * measured from the rendered controls. The view model context receives the given view model
 * services. A rendering failure is logged and the dialog still opens, with an empty content area.
 * The shell title comes from applying the supplied label function to the object.
 */
package ru.dorvefen.etc.emfforms.dialogs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecp.ui.view.ECPRendererException;
import org.eclipse.emf.ecp.ui.view.swt.ECPSWTViewRenderer;
import org.eclipse.emf.ecp.view.spi.context.ViewModelContext;
import org.eclipse.emf.ecp.view.spi.context.ViewModelContextFactory;
import org.eclipse.emf.ecp.view.spi.context.ViewModelService;
import org.eclipse.emf.ecp.view.spi.provider.ViewProviderHelper;
import org.eclipse.emf.ecp.view.spi.swt.reporting.RenderingFailedReport;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.FrameworkUtil;

public class EditNewObjectDialog extends Dialog {

	private final EObject object;
	/**
	 * Computes the shell title from the edited object; it is called once, in configureShell.
	 */
	private final Function<EObject, String> labels;
	/**
	 * Copied into a new list, so later changes to the caller's list do not alter the services
	 * passed to the view context.
	 */
	private final List<ViewModelService> services;

	public EditNewObjectDialog(Shell shell, EObject object, Function<EObject, String> labels) {
		this(shell, object, labels, Collections.emptyList());
	}

	public EditNewObjectDialog(Shell shell, EObject object, Function<EObject, String> labels,
			ViewModelService service) {
		// The single service is wrapped in a one-element list, which the main constructor then
		// copies.
		this(shell, object, labels, Collections.singletonList(service));
	}

	public EditNewObjectDialog(Shell shell, EObject object, Function<EObject, String> labels,
			List<ViewModelService> services) {
		super(shell);
		this.object = object;
		this.labels = labels;
		this.services = new ArrayList<>(services);
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(labels.apply(object));
		shell.setSize(1200, 800);
	}

	@Override
	protected boolean isResizable() {
		return true;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = owner(parent);
		ScrolledComposite scrolled = scrollingFace(composite);
		Composite content = contentFace(scrolled);
		render(content);
		scrollContent(scrolled, content);
		return composite;
	}

	private void render(Composite content) {
		// The view model comes from whichever view provider answers for the object; the null
		// argument passes no loading properties.
		ViewModelContext vmc = ViewModelContextFactory.INSTANCE.createViewModelContext(
				ViewProviderHelper.getView(object, null), //
				object, //
				this.services.toArray(new ViewModelService[0]));
		try {
			ECPSWTViewRenderer.INSTANCE.render(content, vmc);
		} catch (ECPRendererException ex) {
			// The exception is turned into a report message and written to the log of the bundle
			// that loaded this class.
			IStatus status = new Status(IStatus.ERROR, this.getClass(), //
					new RenderingFailedReport(ex).getMessage(), ex);
			Platform.getLog(FrameworkUtil.getBundle(this.getClass())).log(status);
		}
	}

	private void scrollContent(final ScrolledComposite scrolled, Composite content) {
		scrolled.setContent(content);
		// SWT.DEFAULT in both directions yields the preferred size of the rendered form. That size
		// becomes the scroller's minimum, so scrollbars appear once the window is smaller than the
		// form.
		Point point = content.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		scrolled.setMinSize(point);
		scrolled.layout(true);

		// On each activation, focus moves to the scroller's first child, which is the content
		// composite set above.
		scrolled.addListener(SWT.Activate, new Listener() {

			@Override
			public void handleEvent(Event event) {
				// Guards against a scroller with no children: an error is logged and focus is left
				// unchanged.
				if (scrolled.getChildren().length < 1) {
					String message = "This statement should never be reached! if so however, then an empty widget is  being used."; //$NON-NLS-1$
					IStatus status = new Status(IStatus.ERROR, this.getClass(), message);
					Platform.getLog(FrameworkUtil.getBundle(this.getClass())).log(status);
					return;
				}
				scrolled.getChildren()[0].setFocus();
			}
		});
	}

	private Composite contentFace(final ScrolledComposite scrolled) {
		Composite content = new Composite(scrolled, SWT.NONE);
		GridLayoutFactory.fillDefaults().applyTo(content);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).grab(true, true).applyTo(content);
		return content;
	}

	private ScrolledComposite scrollingFace(Composite composite) {
		ScrolledComposite scrolled = new ScrolledComposite(composite, SWT.H_SCROLL | SWT.V_SCROLL);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).grab(true, true).applyTo(scrolled);
		// With expansion on in both directions, the content is stretched to fill the viewport
		// whenever the viewport is larger than the minimum size.
		scrolled.setExpandVertical(true);
		scrolled.setExpandHorizontal(true);
		return scrolled;
	}

	private Composite owner(Composite parent) {
		// super.createDialogArea supplies the dialog's standard area with its margins; the
		// scroller and content are nested inside it.
		Composite composite = (Composite) super.createDialogArea(parent);
		// The 450 by 250 hint sets the area's preferred size, and grab lets the area grow with the
		// shell.
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).grab(true, true).hint(450, 250).applyTo(composite);
		return composite;
	}

}
