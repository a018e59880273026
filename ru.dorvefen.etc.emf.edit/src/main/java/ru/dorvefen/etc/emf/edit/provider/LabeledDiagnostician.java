/*
 * Diagnostician whose object labels in validation messages come from item label providers of an
 * adapter factory, falling back to the standard label when there is no factory, the object is a
 * proxy, or nothing adapts it.
 */
package ru.dorvefen.etc.emf.edit.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.emf.edit.provider.IItemLabelProvider;

import ru.dorvefen.etc.emf.edit.EmfEditBundleActivator;

public final class LabeledDiagnostician extends Diagnostician {

	private final AdapterFactory adapterFactory;

	public LabeledDiagnostician() {
		// Takes the composed adapter factory from EmfEditBundleActivator.
		this(EmfEditBundleActivator.get().composedAdapterFactory());
	}

	public LabeledDiagnostician(AdapterFactory factory) {
		this.adapterFactory = factory;
	}

	@Override
	public final String getObjectLabel(final EObject eObject) {
		final IItemLabelProvider itemLabelProvider;
		// Proxies are skipped, so they are never adapted; the assignment inside the condition
		// keeps the provider only when adapt returned one.
		if (adapterFactory != null && !eObject.eIsProxy()
				&& (itemLabelProvider = (IItemLabelProvider) adapterFactory.adapt(eObject,
						IItemLabelProvider.class)) != null) {
			return itemLabelProvider.getText(eObject);
		}
		return super.getObjectLabel(eObject);
	}

}
