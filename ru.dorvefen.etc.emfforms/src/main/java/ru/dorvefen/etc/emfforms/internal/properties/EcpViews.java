/*
 * Caches rendered views keyed by the EClass of their domain model, so that one view is kept per
 * class.
 */
package ru.dorvefen.etc.emfforms.internal.properties;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecp.ui.view.swt.ECPSWTView;

final class EcpViews {

	private final Map<EClass, ECPSWTView> cache;

	EcpViews() {
		cache = new LinkedHashMap<>();
	}

	public boolean isCached(EObject eObject) {
		return cache.containsKey(eObject.eClass());
	}

	public ECPSWTView getCachedView(EObject eObject) {
		return cache.get(eObject.eClass());
	}

	public void cache(ECPSWTView ecpView) {
		// A second view for the same class replaces the earlier entry; the key is read from the
		// view's current domain model.
		cache.put(ecpView.getViewModelContext().getDomainModel().eClass(), ecpView);
	}

	public void dispose() {
		cache.clear();
	}

}
