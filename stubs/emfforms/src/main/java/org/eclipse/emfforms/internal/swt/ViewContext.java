// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emfforms.internal.swt;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecp.view.spi.context.ViewModelContext;
import org.eclipse.emf.ecp.view.spi.context.ViewModelService;
import org.eclipse.emf.ecp.view.spi.model.VElement;
import org.eclipse.emf.ecp.view.spi.model.VViewModelProperties;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;

/**
 * The view model context: services handed to it first, then the OSGi services.
 */
public final class ViewContext implements ViewModelContext {

	private final VElement view;
	private final VViewModelProperties properties;
	private final List<ViewModelService> services;
	private final List<Runnable> listeners = new ArrayList<>();
	private EObject object;

	public ViewContext(VElement view, EObject object, VViewModelProperties properties, List<ViewModelService> services) {
		this.view = view;
		this.object = object;
		this.properties = properties;
		this.services = services;
	}

	@Override
	public EObject getDomainModel() {
		return object;
	}

	@Override
	public VElement getViewModel() {
		return view;
	}

	@Override
	public <T> T getService(Class<T> type) {
		return services.stream().filter(type::isInstance).map(type::cast).findFirst().orElseGet(() -> osgi(type));
	}

	private <T> T osgi(Class<T> type) {
		BundleContext context = FrameworkUtil.getBundle(ViewContext.class).getBundleContext();
		ServiceReference<T> reference = context.getServiceReference(type);
		return reference == null ? null : context.getService(reference);
	}

	@Override
	public void changeDomainModel(EObject object) {
		this.object = object;
		List.copyOf(listeners).forEach(Runnable::run);
	}

	@Override
	public Object getContextValue(String key) {
		return properties == null ? null : properties.getProperty(key);
	}

	@Override
	public void registerDomainChangeListener(Runnable listener) {
		listeners.add(listener);
	}

	@Override
	public void dispose() {
		listeners.clear();
	}

}
