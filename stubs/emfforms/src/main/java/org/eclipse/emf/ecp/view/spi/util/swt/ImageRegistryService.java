// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emf.ecp.view.spi.util.swt;

import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

/**
 * Images of renderers, kept while the form lives (an OSGi service).
 */
public interface ImageRegistryService {

	Image getImage(Bundle bundle, String path);

}
