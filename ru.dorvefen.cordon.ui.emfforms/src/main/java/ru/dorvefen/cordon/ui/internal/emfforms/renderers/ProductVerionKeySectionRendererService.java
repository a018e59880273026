/*
 * Registers ProductVerionKeySectionRenderer as an EMF Forms renderer service. The string key-pair
 * is handed to DelegatedRenderingService, and getRendererClass names the renderer class to build.
 */
package ru.dorvefen.cordon.ui.internal.emfforms.renderers;

import org.eclipse.emf.ecp.view.spi.model.VControl;
import org.eclipse.emfforms.spi.swt.core.AbstractSWTRenderer;
import org.eclipse.emfforms.spi.swt.core.di.EMFFormsDIRendererService;
import org.osgi.service.component.annotations.Component;

import ru.dorvefen.etc.emfforms.renderers.DelegatedRenderingService;

@Component(service = EMFFormsDIRendererService.class)
public final class ProductVerionKeySectionRendererService extends DelegatedRenderingService {

	public ProductVerionKeySectionRendererService() {
		super("key-pair"); //$NON-NLS-1$
	}

	@Override
	public Class<? extends AbstractSWTRenderer<VControl>> getRendererClass() {
		return ProductVerionKeySectionRenderer.class;
	}

}
