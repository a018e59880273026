/*
 * Shows the signature of a personal or floating license pack as a tree. createSWTControl creates
 * the tree, and createBindings passes the domain model to exposeSignature. exposeSignature clears
 * the tree, finds the signature through the pack's license requisites, and appends one item per
 * attribute plus a nested branch for each parent signature. The tree and every item carry the
 * model object they show as data.
 */
package ru.dorvefen.cordon.ui.internal.emfforms.renderers;

import java.util.Optional;
import java.util.function.Function;

import javax.inject.Inject;

import org.eclipse.core.databinding.Binding;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecp.view.spi.context.ViewModelContext;
import org.eclipse.emf.ecp.view.spi.core.swt.SimpleControlSWTControlSWTRenderer;
import org.eclipse.emf.ecp.view.spi.model.VControl;
import org.eclipse.emf.ecp.view.template.model.VTViewTemplateProvider;
import org.eclipse.emfforms.spi.common.report.ReportService;
import org.eclipse.emfforms.spi.core.services.databinding.DatabindingFailedException;
import org.eclipse.emfforms.spi.core.services.databinding.EMFFormsDatabinding;
import org.eclipse.emfforms.spi.core.services.label.EMFFormsLabelProvider;
import org.eclipse.passage.lic.licenses.model.api.FloatingLicensePack;
import org.eclipse.passage.lic.licenses.model.api.LicenseRequisites;
import org.eclipse.passage.lic.licenses.model.api.PersonalLicensePack;
import org.eclipse.passage.lic.licenses.model.api.Signature;
import org.eclipse.passage.lic.licenses.model.api.SignatureAttribute;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public final class SignatureRenderer extends SimpleControlSWTControlSWTRenderer {

	private Tree tree;

	@Inject
	public SignatureRenderer(VControl element, ViewModelContext viewContext, ReportService reportService,
			EMFFormsDatabinding emfFormsDatabinding, EMFFormsLabelProvider emfFormsLabelProvider,
			VTViewTemplateProvider vtViewTemplateProvider) {
		super(element, viewContext, reportService, emfFormsDatabinding, emfFormsLabelProvider, vtViewTemplateProvider);
	}

	@Override
	protected Binding[] createBindings(Control control) throws DatabindingFailedException {
		// No bindings are returned; the tree reflects the model only as of this call.
		exposeSignature(getViewModelContext().getDomainModel());
		return new Binding[0];
	}

	@Override
	protected Control createSWTControl(Composite parent) throws DatabindingFailedException {
		tree = new Tree(parent, SWT.BORDER);
		return tree;
	}

	@Override
	protected String getUnsetText() {
		return ""; //$NON-NLS-1$
	}

	private void exposeSignature(EObject eo) {
		if (tree == null) {
			return;
		}
		// Clearing first means a pack with no license or no signature ends with an empty tree and
		// null data rather than stale items.
		clean();
		Optional<Signature> signature = signature(eo);
		if (signature.isEmpty()) {
			return;
		}
		tree.setData(signature.get());
		appendSignature(tree, signature.get(), tr -> new TreeItem(tr, SWT.NONE));
	}

	private void clean() {
		tree.removeAll();
		tree.setData(null);
	}

	/**
	 * Both pack types reach the signature through getLicense; a null license or a null signature
	 * yields empty, and any other object is ignored.
	 */
	private Optional<Signature> signature(EObject eo) {
		if (eo instanceof PersonalLicensePack personal) {
			return Optional.ofNullable(personal.getLicense()).map(LicenseRequisites::getSignature);
		}
		if (eo instanceof FloatingLicensePack floating) {
			return Optional.ofNullable(floating.getLicense()).map(LicenseRequisites::getSignature);
		}
		return Optional.empty();
	}

	/**
	 * The item factory lets one method add items either to the Tree or to a TreeItem. For example,
	 * attributes a=1 and b=2 with a parent signature holding c=3 give top items a: 1, b: 2 and
	 * Parent Signature, the last with the child c: 3.
	 */
	private <P> void appendSignature(P parent, Signature signature, Function<P, TreeItem> newbie) {
		for (SignatureAttribute attribute : signature.getAttributes()) {
			TreeItem item = newbie.apply(parent);
			item.setData(attribute);
			item.setText(attribute.getName() + ": " + attribute.getValue()); //$NON-NLS-1$
		}
		Signature origin = signature.getParent();
		if (origin != null) {
			TreeItem owner = newbie.apply(parent);
			owner.setData(origin);
			owner.setText("Parent Signature"); //$NON-NLS-1$
			appendSignature(owner, origin, node -> new TreeItem(node, SWT.NONE));
		}
	}

}
