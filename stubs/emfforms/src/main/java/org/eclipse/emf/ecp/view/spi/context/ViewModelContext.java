// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.view.spi.context;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecp.view.spi.model.VElement;

/**
 * A view model rendered for a domain object: its services and properties; the object can be switched.
 */
public interface ViewModelContext {

	EObject getDomainModel();

	VElement getViewModel();

	/**
	 * A service handed to this context, else the OSGi service of the type, else null.
	 */
	<T> T getService(Class<T> type);

	/**
	 * Switches the rendered form to another object: every renderer binds to it anew.
	 */
	void changeDomainModel(EObject object);

	/**
	 * A property the view was rendered with, or null.
	 */
	Object getContextValue(String key);

	/**
	 * Runs the listener after each {@link #changeDomainModel(EObject)}.
	 */
	void registerDomainChangeListener(Runnable listener);

	void dispose();

}
