/*
 * Provides a workbench property sheet page that renders an EMF Forms view for the first EObject of
 * each structured selection. createControl must run before any selection arrives: it builds the
 * root, a scroller and a content composite, plus a hidden off-screen shell where controls that are
 * not currently shown are parked. Rendered views are cached by EClass in EcpViews. Selecting
 * another object of a cached class therefore reuses the same SWT controls and only swaps the
 * domain model. Views whose first child is a categorization are laid out without the scroller; all
 * other views get scrolling.
 */
package ru.dorvefen.etc.emfforms.internal.properties;

import java.util.Optional;

import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecp.ui.view.ECPRendererException;
import org.eclipse.emf.ecp.ui.view.swt.ECPSWTView;
import org.eclipse.emf.ecp.ui.view.swt.ECPSWTViewRenderer;
import org.eclipse.emf.ecp.view.spi.categorization.model.VCategorizationElement;
import org.eclipse.emf.ecp.view.spi.context.ViewModelContextFactory;
import org.eclipse.emf.ecp.view.spi.model.VElement;
import org.eclipse.emf.ecp.view.spi.model.VViewFactory;
import org.eclipse.emf.ecp.view.spi.model.VViewModelProperties;
import org.eclipse.emf.ecp.view.spi.provider.ViewProviderHelper;
import org.eclipse.emf.ecp.view.spi.swt.reporting.RenderingFailedReport;
import org.eclipse.emfforms.spi.common.report.ReportService;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.osgi.framework.FrameworkUtil;

import ru.dorvefen.etc.emf.ecore.EObjectInclinationProperty;
import ru.dorvefen.etc.emf.ecore.EObjectInclinationService;

final class EMFFormsPropertySheetPage implements IPropertySheetPage {

	private final EcpViews views;
	/**
	 * Empty when the workbench offers no EObjectInclinationService; in that case views are
	 * rendered without loading properties.
	 */
	private final Optional<EObjectInclinationService> inclination;

	private EObject data;
	private Composite root;
	private ScrolledComposite scrolled;
	private Composite content;
	/**
	 * Off-screen shell that holds controls detached from the page. Moving them here instead of
	 * disposing them keeps cached views usable.
	 */
	private Shell limbo;
	/**
	 * The view currently shown; it stays null until the first successful render.
	 */
	private ECPSWTView rendered;

	EMFFormsPropertySheetPage() {
		views = new EcpViews();
		inclination = Optional.ofNullable(PlatformUI //
				.getWorkbench().getService(EObjectInclinationService.class));
	}

	@Override
	public void createControl(Composite parent) {
		root = new Composite(parent, SWT.NONE);
		root.setLayout(new GridLayout());
		GridLayoutFactory.fillDefaults().numColumns(1).equalWidth(false).applyTo(root);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).grab(true, true).applyTo(root);
		createScrolledComposite();
		createContentComposite(scrolled);
		scrolled.setContent(content);
		// Created on the current display, so createControl must run on the UI thread; the y offset
		// of 100000 keeps the shell out of sight.
		limbo = new Shell(Display.getCurrent(), SWT.NONE);
		limbo.setLocation(0, 100000);
	}

	@Override
	public void dispose() {
		// The root may already be disposed together with its parent. Clearing the cache only drops
		// references; disposing limbo then disposes any controls parked there.
		if (!root.isDisposed()) {
			root.dispose();
		}
		views.dispose();
		limbo.dispose();
	}

	@Override
	public Control getControl() {
		return root;
	}

	@Override
	public void setActionBars(IActionBars bars) {
		// no action bar contributions
	}

	@Override
	public void setFocus() {
		root.setFocus();
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		// Non-structured selections, empty selections and first elements that are not EObjects all
		// leave the current form unchanged.
		if (!(selection instanceof IStructuredSelection)) {
			return;
		}
		Object input = ((IStructuredSelection) selection).getFirstElement();
		if (!(input instanceof EObject)) {
			return;
		}
		data = (EObject) input;
		renderForms(data);
	}

	private VElement createView(EObject selection) {
		return ViewProviderHelper.getView(selection, null);
	}

	/**
	 * For a cached class, the view model of the already rendered view is reused, so the scrolling
	 * decision matches the controls that will actually be shown.
	 */
	private VElement getOrCreateView(EObject selection) {
		if (views.isCached(selection)) {
			return views.getCachedView(selection).getViewModelContext().getViewModel();
		}
		return createView(selection);
	}

	private void renderForms(EObject selection) {
		if (/* prevents NPE at first render */ rendered != null /* prevents disposal by way of reparenting */) {
			// The old form moves to limbo, so content holds only the form about to be shown.
			rendered.getSWTControl().setParent(limbo);
		}
		VElement view = getOrCreateView(selection);
		// Example: a view whose first child is a categorization gives false, so content sits
		// directly in root and the scroller is parked; a view with no children, or with any other
		// first child, gives true.
		boolean shouldBeScrollable = view.eContents().isEmpty()
				|| !(view.eContents().get(0) instanceof VCategorizationElement);
		try {
			if (shouldBeScrollable) {
				// Order matters: the scroller returns to root before content moves back into it,
				// and setContent re-attaches content after the reparenting.
				scrolled.setParent(root);
				content.setParent(scrolled);
				scrolled.setContent(content);
			} else {
				content.setParent(root);
				scrolled.setParent(limbo);
			}
			renderFormsInContent(selection);
			// pack sizes content to the newly rendered form before its preferred size is measured
			// below.
			content.pack();
			if (shouldBeScrollable) {
				// SWT.DEFAULT gives the natural size of the rendered form.
				Point contentSize = content.computeSize(SWT.DEFAULT, SWT.DEFAULT);
				scrolled.setMinSize(contentSize);
			}
			root.layout();
		} catch (ECPRendererException ex) {
			// Rendering failures go to the ReportService found through this bundle's service
			// context and are not thrown to the workbench.
			EclipseContextFactory.getServiceContext(FrameworkUtil.getBundle(this.getClass()).getBundleContext())
					.get(ReportService.class).report(new RenderingFailedReport(ex));
		}
	}

	private void createScrolledComposite() {
		scrolled = new ScrolledComposite(root, SWT.H_SCROLL | SWT.V_SCROLL);
		scrolled.setExpandVertical(true);
		scrolled.setExpandHorizontal(true);
		// Keeps the scroller from jumping to whichever control gains focus.
		scrolled.setShowFocusedControl(false);
		scrolled.setLayout(new GridLayout());
		GridLayoutFactory.fillDefaults().numColumns(1).equalWidth(false).applyTo(scrolled);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).grab(true, true).applyTo(scrolled);
	}

	private Composite createContentComposite(Composite parent) {
		content = new Composite(parent, SWT.NONE);
		content.setLayout(new GridLayout());
		GridLayoutFactory.fillDefaults().numColumns(1).equalWidth(false).applyTo(content);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).grab(true, true).applyTo(content);
		return content;
	}

	/**
	 * For a cached class, the cached controls move into content and the view model context
	 * switches to the new object. Otherwise a new view is rendered, with inclination loading
	 * properties when they are available, and is cached under its domain model's class.
	 */
	private void renderFormsInContent(EObject selection) throws ECPRendererException {
		ECPSWTView renderedView;
		if (views.isCached(selection)) {
			renderedView = views.getCachedView(selection);
			renderedView.getSWTControl().setParent(content);
			renderedView.getViewModelContext().changeDomainModel(selection);
		} else {
			VElement view = getOrCreateView(selection);
			Optional<VViewModelProperties> properties = properties(selection);
			if (properties.isEmpty()) {
				renderedView = ECPSWTViewRenderer.INSTANCE.render(content, //
						ViewModelContextFactory.INSTANCE.createViewModelContext( //
								view, selection));
			} else {
				renderedView = ECPSWTViewRenderer.INSTANCE.render(content, selection, properties.get());
			}
			views.cache(renderedView);
		}
		rendered = renderedView;
	}

	private Optional<VViewModelProperties> properties(EObject selection) {
		// Empty when there is no service or the service has no inclination for the object;
		// otherwise the inclination string becomes loading properties.
		return inclination.flatMap(s -> s.inclination(selection)).map(this::forInclination);
	}

	private VViewModelProperties forInclination(String inclination) {
		VViewModelProperties properties = VViewFactory.eINSTANCE.createViewModelLoadingProperties();
		// The inclination is stored as an inheritable property, keyed by the value from
		// EObjectInclinationProperty.
		properties.addInheritableProperty(new EObjectInclinationProperty().get(), inclination);
		return properties;
	}

}
