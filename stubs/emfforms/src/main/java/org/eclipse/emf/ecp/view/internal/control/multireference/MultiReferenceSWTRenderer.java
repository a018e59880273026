// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.view.internal.control.multireference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecp.ui.view.swt.reference.EObjectSelectionStrategy;
import org.eclipse.emf.ecp.ui.view.swt.reference.OpenInNewContextStrategy;
import org.eclipse.emf.ecp.view.spi.context.ViewModelContext;
import org.eclipse.emf.ecp.view.spi.core.swt.SimpleControlSWTControlSWTRenderer;
import org.eclipse.emf.ecp.view.spi.model.VControl;
import org.eclipse.emf.ecp.view.spi.util.swt.ImageRegistryService;
import org.eclipse.emf.ecp.view.template.model.VTViewTemplateProvider;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emfforms.internal.swt.Bazaar;
import org.eclipse.emfforms.spi.common.report.ReportService;
import org.eclipse.emfforms.spi.core.services.databinding.DatabindingFailedException;
import org.eclipse.emfforms.spi.core.services.databinding.EMFFormsDatabinding;
import org.eclipse.emfforms.spi.core.services.label.EMFFormsLabelProvider;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.RowLayoutFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * The table of a many-valued feature, with buttons: add existing (a non-containment reference: objects of
 * the type in the resource set, narrowed by the best {@link EObjectSelectionStrategy}), add new (a
 * containment reference: a new object, first handed to the best {@link OpenInNewContextStrategy}) and
 * delete; each change a command of the owner's editing domain.
 */
public class MultiReferenceSWTRenderer extends SimpleControlSWTControlSWTRenderer {

	private final ComposedAdapterFactory factory = new ComposedAdapterFactory(
			ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
	private TableViewer viewer;
	private Button delete;
	private IObservableList<?> shown;

	public MultiReferenceSWTRenderer(VControl element, ViewModelContext context, ReportService report,
			EMFFormsDatabinding databinding, EMFFormsLabelProvider labels, VTViewTemplateProvider templates,
			ImageRegistryService images) {
		// The images service is dropped here, so the buttons carry text labels; EMF Forms'
		// renderer takes its button icons from that service.
		super(element, context, report, databinding, labels, templates);
	}

	private EStructuralFeature feature() throws DatabindingFailedException {
		return getEMFFormsDatabinding().getFeature(getVElement().getDomainModelReference());
	}

	private EObject owner() throws DatabindingFailedException {
		return getEMFFormsDatabinding().getOwner(getVElement().getDomainModelReference(),
				getViewModelContext().getDomainModel());
	}

	/**
	 * Only link, add and delete buttons are made here, while EMF Forms' renderer also offers move
	 * up and move down buttons.
	 */
	@Override
	protected Control createSWTControl(Composite parent) throws DatabindingFailedException {
		EStructuralFeature feature = feature();
		Composite buttons = new Composite(parent, SWT.NONE);
		RowLayoutFactory.fillDefaults().applyTo(buttons);
		if (showAddExistingButton()) {
			button(buttons, "Link", () -> addExisting((EReference) feature)); //$NON-NLS-1$
		}
		if (showAddNewButton()) {
			button(buttons, "Add", () -> addNew((EReference) feature)); //$NON-NLS-1$
		}
		if (showDeleteButton()) {
			delete = createDeleteButton(buttons, feature);
		}
		viewer = new TableViewer(parent, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL);
		viewer.setContentProvider(new ObservableListContentProvider<>());
		viewer.setLabelProvider(new AdapterFactoryLabelProvider(factory));
		viewer.addSelectionChangedListener(e -> updateButtonEnabling());
		GridDataFactory.fillDefaults().grab(true, false).hint(SWT.DEFAULT, getTableHeightHint())
				.applyTo(viewer.getTable());
		return viewer.getTable();
	}

	private Button button(Composite buttons, String text, Runnable action) {
		Button button = new Button(buttons, SWT.PUSH);
		button.setText(text);
		button.addSelectionListener(SelectionListener.widgetSelectedAdapter(e -> {
			action.run();
			updateButtonEnabling();
		}));
		return button;
	}

	@Override
	protected Binding[] createBindings(Control control) throws DatabindingFailedException {
		if (shown != null) {
			shown.dispose();
		}
		shown = getEMFFormsDatabinding().getObservableList(getVElement().getDomainModelReference(),
				getViewModelContext().getDomainModel());
		viewer.setInput(shown);
		updateButtonEnabling();
		return new Binding[0];
	}

	@Override
	protected String getUnsetText() {
		return ""; //$NON-NLS-1$
	}

	protected int getTableHeightHint() {
		return 120;
	}

	protected boolean showAddExistingButton() {
		EStructuralFeature feature = quiet();
		return feature instanceof EReference reference && !reference.isContainment() && feature.isChangeable();
	}

	protected boolean showAddNewButton() {
		EStructuralFeature feature = quiet();
		return feature instanceof EReference reference && reference.isContainment()
				&& !reference.getEReferenceType().isAbstract() && feature.isChangeable();
	}

	protected boolean showDeleteButton() {
		EStructuralFeature feature = quiet();
		return feature != null && feature.isChangeable();
	}

	private EStructuralFeature quiet() {
		try {
			return feature();
		} catch (DatabindingFailedException e) {
			return null;
		}
	}

	protected Button createDeleteButton(Composite buttons, EStructuralFeature feature) {
		return button(buttons, "Delete", () -> { //$NON-NLS-1$
			try {
				handleDelete(viewer, owner(), feature);
			} catch (DatabindingFailedException e) {
				throw new IllegalStateException(e);
			}
		});
	}

	protected void updateButtonEnabling() {
		if (delete != null && !delete.isDisposed()) {
			delete.setEnabled(!viewer.getSelection().isEmpty());
		}
	}

	protected void handleDelete(TableViewer table, EObject owner, EStructuralFeature feature) {
		List<?> selected = table.getStructuredSelection().toList();
		if (!selected.isEmpty()) {
			change(owner, feature, domain -> RemoveCommand.create(domain, owner, feature, selected),
					values -> values.removeAll(selected));
		}
	}

	protected TableViewer getTableViewer() {
		return viewer;
	}

	protected EditingDomain getEditingDomain(EObject owner) {
		return AdapterFactoryEditingDomain.getEditingDomainFor(owner);
	}

	private void addNew(EReference reference) {
		try {
			EObject owner = owner();
			EObject created = EcoreUtil.create(reference.getEReferenceType());
			boolean accepted = new Bazaar(OpenInNewContextStrategy.Provider.class)
					.<OpenInNewContextStrategy>product(owner, reference)
					.map(strategy -> strategy.openInNewContext(owner, reference, created)).orElse(true);
			if (accepted) {
				change(owner, reference, domain -> AddCommand.create(domain, owner, reference, created),
						values -> values.add(created));
			}
		} catch (DatabindingFailedException e) {
			throw new IllegalStateException(e);
		}
	}

	private void addExisting(EReference reference) {
		try {
			EObject owner = owner();
			Iterator<?> all = owner.eResource() == null
					? EcoreUtil.getAllContents(List.of(EcoreUtil.getRootContainer(owner)))
					: owner.eResource().getResourceSet() == null ? owner.eResource().getAllContents()
							: owner.eResource().getResourceSet().getAllContents();
			Collection<EObject> reachable = new ArrayList<>();
			all.forEachRemaining(candidate -> {
				if (reference.getEReferenceType().isInstance(candidate)
						&& !((List<?>) owner.eGet(reference)).contains(candidate)) {
					reachable.add((EObject) candidate);
				}
			});
			Collection<EObject> offered = new Bazaar(EObjectSelectionStrategy.Provider.class)
					.<EObjectSelectionStrategy>product(owner, reference)
					.map(strategy -> strategy.collectExistingObjects(owner, reference, reachable)).orElse(reachable);
			ElementListSelectionDialog dialog = new ElementListSelectionDialog(viewer.getControl().getShell(),
					new AdapterFactoryLabelProvider(factory));
			dialog.setMultipleSelection(true);
			dialog.setElements(offered.toArray());
			dialog.setTitle(reference.getName());
			if (dialog.open() == Window.OK) {
				List<Object> chosen = List.of(dialog.getResult());
				change(owner, reference, domain -> AddCommand.create(domain, owner, reference, chosen),
						values -> values.addAll(chosen));
			}
		} catch (DatabindingFailedException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Runs the command on the owner's editing domain; an owner outside any (a new object still being
	 * edited) is changed directly.
	 */
	@SuppressWarnings("unchecked")
	private void change(EObject owner, EStructuralFeature feature, Function<EditingDomain, Command> command,
			Consumer<List<Object>> direct) {
		EditingDomain domain = getEditingDomain(owner);
		if (domain != null) {
			domain.getCommandStack().execute(command.apply(domain));
		} else {
			direct.accept((List<Object>) owner.eGet(feature));
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		if (shown != null) {
			shown.dispose();
		}
		factory.dispose();
	}

}
