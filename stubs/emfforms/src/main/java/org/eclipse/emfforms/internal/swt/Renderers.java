// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emfforms.internal.swt;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Optional;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecp.ui.view.ECPRendererException;
import org.eclipse.emf.ecp.view.internal.control.multireference.MultiReferenceSWTRenderer;
import org.eclipse.emf.ecp.view.spi.context.ViewModelContext;
import org.eclipse.emf.ecp.view.spi.model.VControl;
import org.eclipse.emf.ecp.view.spi.model.VElement;
import org.eclipse.emf.ecp.view.spi.model.VFeaturePathDomainModelReference;
import org.eclipse.emfforms.spi.swt.core.AbstractSWTRenderer;
import org.eclipse.emfforms.spi.swt.core.di.EMFFormsDIRendererService;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

/**
 * Chooses an element's renderer among the renderer services by their priority (else a table for a
 * many-valued feature, a plain control for the others) and builds it.
 */
public final class Renderers {

	private final ViewModelContext context;

	public Renderers(ViewModelContext context) {
		this.context = context;
	}

	public AbstractSWTRenderer<?> create(VElement element) throws ECPRendererException {
		// When no renderer service applies, this falls back to a table renderer for a many-valued
		// feature and a plain control for any other element, whereas the EMF Forms renderer
		// factory fails with an EMFFormsNoRendererException when no service applies.
		Class<?> type = chosen(element).orElseGet(() -> many(element) ? MultiReferenceSWTRenderer.class
				: PlainControlRenderer.class);
		Constructor<?>[] constructors = type.getConstructors();
		Arrays.sort(constructors, Comparator.comparingInt(Constructor::getParameterCount));
		for (int i = constructors.length - 1; i >= 0; i--) {
			Object[] arguments = arguments(constructors[i], element);
			if (arguments != null) {
				try {
					return (AbstractSWTRenderer<?>) constructors[i].newInstance(arguments);
				} catch (ReflectiveOperationException | RuntimeException e) {
					throw new ECPRendererException(String.format("%s not built", type.getName()), e); //$NON-NLS-1$
				}
			}
		}
		throw new ECPRendererException(String.format("No constructor of %s can be served", type.getName()), null); //$NON-NLS-1$
	}

	private Optional<Class<?>> chosen(VElement element) {
		BundleContext bundle = FrameworkUtil.getBundle(Renderers.class).getBundleContext();
		Class<?> best = null;
		double top = Double.NEGATIVE_INFINITY;
		try {
			for (ServiceReference<EMFFormsDIRendererService> reference : bundle
					.getServiceReferences(EMFFormsDIRendererService.class, null)) {
				EMFFormsDIRendererService<?> service = bundle.getService(reference);
				double priority = service == null ? Double.NaN : service.isApplicable(element, context);
				if (!Double.isNaN(priority) && priority > top) {
					top = priority;
					best = service.getRendererClass();
				}
			}
		} catch (InvalidSyntaxException e) {
			throw new IllegalStateException(e);
		}
		return Optional.ofNullable(best);
	}

	private boolean many(VElement element) {
		if (element instanceof VControl control
				&& control.getDomainModelReference() instanceof VFeaturePathDomainModelReference path) {
			EStructuralFeature feature = path.getDomainModelEFeature();
			return feature.isMany();
		}
		return false;
	}

	private Object[] arguments(Constructor<?> constructor, VElement element) {
		Class<?>[] types = constructor.getParameterTypes();
		Object[] arguments = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			if (types[i].isInstance(element)) {
				arguments[i] = element;
			} else if (types[i] == ViewModelContext.class) {
				arguments[i] = context;
			} else {
				arguments[i] = context.getService(types[i]);
			}
			if (arguments[i] == null) {
				return null;
			}
		}
		return arguments;
	}

}
