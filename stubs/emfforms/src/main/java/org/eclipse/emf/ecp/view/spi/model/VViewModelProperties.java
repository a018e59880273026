// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.view.spi.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Properties a view is looked up and rendered with (for example "inclination", "useOnModifyDatabinding").
 */
public interface VViewModelProperties extends EObject {

	void addInheritableProperty(String key, Object value);

	Object getProperty(String key);

}
