// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.view.spi.context;

/**
 * A service handed to one view model context; {@link ViewModelContext#getService(Class)} finds it before
 * the OSGi services.
 */
public interface ViewModelService {

}
