/*
 * An SWT table renderer for multi-valued features in EMF Forms that extends the stock
 * multi-reference renderer and tunes its layout and buttons from annotations on the view element.
 * "DefaultHeight" sets the table height hint, while "NoLink", "NoAddNew" and "NoDelete" make the
 * matching button-visibility checks return false. The delete button the superclass creates is kept
 * in a field, so that after each enabling update it can be disabled when "NotEmpty" is present and
 * one row or none remains, or tied to the selection for attribute features. Deleting from an
 * attribute feature removes the selected values through a command on the editing domain's command
 * stack instead of the superclass path.
 */
package ru.dorvefen.etc.emfforms.ui.renderers;

import jakarta.inject.Inject;

import java.util.List;
import java.util.Optional;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecp.view.internal.control.multireference.MultiReferenceSWTRenderer;
import org.eclipse.emf.ecp.view.spi.context.ViewModelContext;
import org.eclipse.emf.ecp.view.spi.model.VControl;
import org.eclipse.emf.ecp.view.spi.table.model.VTableControl;
import org.eclipse.emf.ecp.view.spi.util.swt.ImageRegistryService;
import org.eclipse.emf.ecp.view.template.model.VTViewTemplateProvider;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emfforms.spi.common.report.ReportService;
import org.eclipse.emfforms.spi.core.services.databinding.DatabindingFailedException;
import org.eclipse.emfforms.spi.core.services.databinding.EMFFormsDatabinding;
import org.eclipse.emfforms.spi.core.services.label.EMFFormsLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

import ru.dorvefen.etc.emfforms.annotations.AnnotationValue;
import ru.dorvefen.etc.emfforms.annotations.HasAnnotation;

public final class ConfigurableReferenceRenderer extends MultiReferenceSWTRenderer {

	/**
	 * Holds the delete button captured in createDeleteButton; it stays empty until that runs or if
	 * the superclass returns null, and while empty both the enabling update and handleDelete do
	 * nothing.
	 */
	private Optional<Button> delete = Optional.empty();

	@Inject
	public ConfigurableReferenceRenderer(VTableControl vElement, ViewModelContext viewContext,
			ReportService reportService, EMFFormsDatabinding emfFormsDatabinding,
			EMFFormsLabelProvider emfFormsLabelProvider, VTViewTemplateProvider vtViewTemplateProvider,
			ImageRegistryService imageRegistryService) {
		// The cast selects the VControl constructor, so both injection entry points share a single
		// super call.
		this((VControl) vElement, viewContext, reportService, emfFormsDatabinding, emfFormsLabelProvider,
				vtViewTemplateProvider, imageRegistryService);
	}

	@Inject
	public ConfigurableReferenceRenderer(VControl vElement, ViewModelContext viewContext, ReportService reportService,
			EMFFormsDatabinding emfFormsDatabinding, EMFFormsLabelProvider emfFormsLabelProvider,
			VTViewTemplateProvider vtViewTemplateProvider, ImageRegistryService imageRegistryService) {
		super(vElement, viewContext, reportService, emfFormsDatabinding, emfFormsLabelProvider, vtViewTemplateProvider,
				imageRegistryService);
	}

	@Override
	protected final int getTableHeightHint() {
		// The annotation value is parsed as an integer, so "250" gives a height hint of 250; with
		// no annotation the superclass hint is used instead.
		return new AnnotationValue("DefaultHeight").apply(getVElement()) //$NON-NLS-1$
				.map(Integer::parseInt).orElseGet(() -> super.getTableHeightHint());
	}

	@Override
	protected final boolean showAddExistingButton() {
		if (new HasAnnotation("NoLink").test(getVElement())) {
			return false;
		}
		return super.showAddExistingButton();
	}

	protected final boolean showAddNewButton() {
		if (new HasAnnotation("NoAddNew").test(getVElement())) {
			return false;
		}
		return super.showAddNewButton();
	}

	@Override
	protected final boolean showDeleteButton() {
		if (new HasAnnotation("NoDelete").test(getVElement())) {
			return false;
		}
		return super.showDeleteButton();
	}

	/*
	 * intercept delete button creation
	 */
	@Override
	protected final Button createDeleteButton(Composite buttonComposite, EStructuralFeature structuralFeature) {
		// Wraps the result so that a null button leaves the field empty rather than holding null.
		delete = Optional.ofNullable(super.createDeleteButton(buttonComposite, structuralFeature));
		return delete.orElse(null);
	}

	/*
	 * intercept delete button state update
	 */
	@Override
	protected final void updateButtonEnabling() {
		super.updateButtonEnabling();
		// Runs after the superclass update, so the rules below override whatever enabling state
		// the superclass gave the delete button.
		updateDeleteEnbalement();
	}

	private void updateDeleteEnbalement() {
		if (delete.isEmpty()) {
			return;
		}
		// With one row left and "NotEmpty" present, delete is disabled so the list cannot be
		// emptied; otherwise the attribute rule decides.
		if (oneStepFromEmpty() && new HasAnnotation("NotEmpty").test(getVElement())) {
			delete.get().setEnabled(false);
			return;
		}
		updateDeleteForAttributes();
	}

	private boolean oneStepFromEmpty() {
		@SuppressWarnings("unchecked")
		final var input = (List<Object>) getTableViewer().getInput();
		// The viewer input is read as a list, and a size of 0 or 1 counts as one step from empty.
		if (input.size() <= 1) {
			return true;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	private void updateDeleteForAttributes() {
		EStructuralFeature feature;
		try {
			// The bound value's type is taken as the feature; if databinding fails, the stack
			// trace is printed and the superclass state of the button is kept.
			feature = (EStructuralFeature) getModelValue().getValueType();
		} catch (final DatabindingFailedException e) {
			e.printStackTrace();
			return;
		}
		// For reference features the superclass state stands, and for attributes delete is enabled
		// only while a row is selected.
		if (feature instanceof EAttribute) {
			delete.get().setEnabled(getTableViewer().getSelection().isEmpty() == false);
		}
	}

	/*
	 * intercept delete action handling
	 */
	@Override
	protected final void handleDelete(TableViewer tableViewer, EObject eObject, EStructuralFeature eStructuralFeature) {
		if (delete.isEmpty()) {
			return;
		}
		// Attribute values are removed here, while reference features go through the superclass
		// handling.
		if (eStructuralFeature instanceof EAttribute) {
			EAttribute attribute = (EAttribute) eStructuralFeature;
			handeAttributeDelete(tableViewer, eObject, attribute);
			return;
		}
		super.handleDelete(tableViewer, eObject, eStructuralFeature);
	}

	@SuppressWarnings("unchecked")
	private void handeAttributeDelete(TableViewer tableViewer, EObject eObject, EAttribute attribute) {
		final var selection = tableViewer.getStructuredSelection();
		final var selected = (List<Object>) selection.toList();
		// With no selection no command is created or executed.
		if (selected.isEmpty()) {
			return;
		}
		final var editingDomain = getEditingDomain(eObject);
		final var commandStack = editingDomain.getCommandStack();
		// All selected values are removed in one RemoveCommand on the command stack, so one undo
		// restores them together.
		final var removeCommand = RemoveCommand.create(editingDomain, eObject, attribute, selected);
		commandStack.execute(removeCommand);
	}

}
