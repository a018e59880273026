/*
 * Wizard page that renders an EMF Forms view of objectUnderEditing and ties page completion to
 * validation of target. init attaches a content adapter to target and dispose removes it, so edits
 * are tracked only between those calls. createControl builds an outer composite and a filling base
 * composite. buildPage then clears base, renders into it and validates. Every notification
 * reaching the adapter revalidates, setting the error message from EObjectError while ignoring
 * dangling-reference diagnostics.
 */
package ru.dorvefen.etc.emfforms.wizard;

import java.util.Optional;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.ecore.util.EObjectValidator;
import org.eclipse.emf.ecp.ui.view.ECPRendererException;
import org.eclipse.emf.ecp.ui.view.swt.ECPSWTViewRenderer;
import org.eclipse.emf.ecp.view.spi.model.VViewFactory;
import org.eclipse.emf.ecp.view.spi.model.VViewModelProperties;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

import ru.dorvefen.etc.emf.ecore.validation.EObjectError;
import ru.dorvefen.etc.jface.wizards.TwoPhaseWizardPage;
import ru.dorvefen.etc.swt.composite.WipeCompositeInnards;

public abstract class EcpPage<T extends EObject> extends TwoPhaseWizardPage {

	private Composite base;
	private final EContentAdapter listener;

	public EcpPage(String pageName) {
		super(pageName);
		// title() and description() run during construction, before subclass field initializers,
		// so their implementations must not depend on subclass fields.
		setTitle(title());
		setDescription(description());
		this.listener = listener();
	}
	
	@Override
	public final void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(GridDataFactory.fillDefaults().grab(false, true).create());
		composite.setLayout(new GridLayout());
		
		setControl(composite);
		
		base = new Composite(composite, SWT.NONE);
		base.setLayout(new GridLayout(1, false));
		base.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		buildPage();
		
		Dialog.applyDialogFont(composite);
	}

	@Override
	public final void init() {
		target().eAdapters().add(listener);
	}
	
	@Override
	public final void dispose() {
		target().eAdapters().remove(listener);
		super.dispose();
	}
	
	public abstract String title();
	
	public abstract String description();
	
	public abstract T target();
	
	public abstract EObject objectUnderEditing();

	private void buildPage() {
		// Without a live base there is nothing to render into, so the page is only marked
		// incomplete and validation is skipped.
		if (base == null || base.isDisposed()) {
			setPageComplete(false);
		} else {
			// Clearing first leaves base holding only the view rendered next.
			new WipeCompositeInnards(base).run();
			try {
				ECPSWTViewRenderer.INSTANCE.render(base, objectUnderEditing(), properties());
				base.layout();
			} catch (ECPRendererException e1) {
				e1.printStackTrace();
			}
			update();
		}
	}

	private VViewModelProperties properties() {
		VViewModelProperties properties = VViewFactory.eINSTANCE.createViewModelLoadingProperties();
		// Being inheritable, the property also reaches nested renderers within the view.
		properties.addInheritableProperty("useOnModifyDatabinding", "true");
		return properties;
	}

	private EContentAdapter listener() {
		return new EContentAdapter() {
			@Override
			public void notifyChanged(Notification notification) {
				// The base adapts objects added to the tree, so edits of new children revalidate too.
				super.notifyChanged(notification);
				update();
			}
		};
	}
	
	private void update() {
		setPageComplete(validatePage());
	}
	
	private boolean validatePage() {
		Optional<String> errors = new EObjectError(target(), this::noDanglings).get();
		// Null clears any earlier error message once validation passes.
		setErrorMessage(errors.orElse(null));
		return errors.isEmpty();
	}
	
	private boolean noDanglings(Diagnostic diagnostic) {
		// diagnostics of this code report dangling references and are ignored
		return diagnostic.getCode() != EObjectValidator.EOBJECT__EVERY_REFERENCE_IS_CONTAINED;
	}

}
