/*
 * Registers, as an OSGi component, a provider of the strategy used to open a newly created object
 * for editing, bidding 5 above the inherited vendor bid. Its strategy builds an
 * EditNewObjectDialog on the active shell for the new object. The dialog labels objects through a
 * label provider built on the activator's composed adapter factory. The dialog runs through
 * ECPDialogExecutor, whose callback records the return code, and the strategy returns true only
 * when that code equals Window.OK.
 */
package ru.dorvefen.etc.emfforms.reference;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecp.edit.spi.swt.util.ECPDialogExecutor;
import org.eclipse.emf.ecp.ui.view.swt.reference.OpenInNewContextStrategy;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emfforms.bazaar.Bid;
import org.eclipse.emfforms.bazaar.Create;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.osgi.service.component.annotations.Component;

import ru.dorvefen.etc.emf.edit.EmfEditBundleActivator;
import ru.dorvefen.etc.emfforms.dialogs.EditNewObjectDialog;

@Component (service = OpenInNewContextStrategy.Provider.class)
public final class EtcDefaultOpenInNewContextStrategy extends EtcReferenceServiceCustomizationBase<OpenInNewContextStrategy> implements OpenInNewContextStrategy.Provider {
	
	private final AdapterFactoryLabelProvider labels = new AdapterFactoryLabelProvider(EmfEditBundleActivator.get().composedAdapterFactory());
	
	public EtcDefaultOpenInNewContextStrategy() {
		// The 5 is added to whatever the inherited vendor bid yields, through bidWithExtra.
		super(5d);
	}

	@Bid
	@Override
	public Double bid(EObject domainModelElement, EReference containmentFeature) {
		return super.bidWithExtra(domainModelElement, containmentFeature);
	}

	@Create
	public OpenInNewContextStrategy createOpenInNewContextStrategy() {
		return new OpenInNewContextStrategy() {
			
			@Override
			public boolean openInNewContext(EObject domainModelElement, EReference containmentFeature, EObject eObjectToCreate) {
				return EtcDefaultOpenInNewContextStrategy.this.open(dialog(eObjectToCreate));
			}
		};
	}
	
	private Dialog dialog(EObject example) {
		return new EditNewObjectDialog(Display.getDefault().getActiveShell(), example, labels::getText);
	}

	private boolean open(Dialog dialog) {
		// A one-element array lets the anonymous executor store the return code, because a local
		// captured by an inner class must be effectively final.
		final int[] result = new int[1];
		new ECPDialogExecutor(dialog) {
			@Override
			public void handleResult(int code) {
				result[0] = code;
			}
		}.execute();
		return result[0] == Window.OK;
	}

}
