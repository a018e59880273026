// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emfforms.internal.swt;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Optional;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emfforms.bazaar.Bid;
import org.eclipse.emfforms.bazaar.Create;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

/**
 * The product of the highest bidder among the vendors registered under a provider type.
 */
public final class Bazaar {

	private final Class<?> provider;

	public Bazaar(Class<?> provider) {
		this.provider = provider;
	}

	@SuppressWarnings("unchecked")
	public <T> Optional<T> product(EObject owner, EReference reference) {
		BundleContext bundle = FrameworkUtil.getBundle(Bazaar.class).getBundleContext();
		Object winner = null;
		double top = Double.NEGATIVE_INFINITY;
		try {
			for (ServiceReference<?> service : bundle.getServiceReferences(provider, null)) {
				Object vendor = bundle.getService(service);
				// Every bid method is invoked with exactly the owner and the reference, unlike the
				// EMF Forms bazaar, which injects a method's parameters from its context.
				Object bid = marked(vendor, Bid.class).invoke(vendor, owner, reference);
				if (bid instanceof Double value && value > top) {
					top = value;
					winner = vendor;
				}
			}
			return winner == null ? Optional.empty()
					: Optional.of((T) marked(winner, Create.class).invoke(winner));
		} catch (ReflectiveOperationException | InvalidSyntaxException e) {
			throw new IllegalStateException(e);
		}
	}

	private Method marked(Object vendor, Class<? extends java.lang.annotation.Annotation> mark)
			throws NoSuchMethodException {
		return Arrays.stream(vendor.getClass().getMethods()).filter(m -> m.isAnnotationPresent(mark)).findFirst()
				.orElseThrow(() -> new NoSuchMethodException(mark.getSimpleName()));
	}

}
