/*
 * Two checks of the EMF edit bundle inside the running platform. First, item providers registered
 * for a package built on the spot can be reached through the activator's composed adapter factory.
 * Second, the editing domain resolution service, looked up in the OSGi registry, gives back one
 * domain for each scope URI.
 */
package ru.dorvefen.tests.emf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;

import ru.dorvefen.etc.emf.edit.CustomItemProviderFactory;
import ru.dorvefen.etc.emf.edit.EmfEditBundleActivator;
import ru.dorvefen.etc.emf.edit.domain.EditingDomainResolution;

/** ru.dorvefen.etc.emf.edit in the platform: the activator's composed adapter factory and the DS domain resolution. */
class EmfEditTest {

	@Test
	void activatorFactoryAdaptsThroughRegisteredItemProviders() {
		EPackage pack = EcoreFactory.eINSTANCE.createEPackage();
		pack.setNsURI("urn:test:emf-edit"); //$NON-NLS-1$
		EClass thing = EcoreFactory.eINSTANCE.createEClass();
		thing.setName("Thing"); //$NON-NLS-1$
		pack.getEClassifiers().add(thing);
		// The argument is a supplier that yields the ReflectiveItemProviderAdapterFactory
		// constructor. Registration has to happen before adapt, so that the composed factory has a
		// provider for this package's classes.
		new CustomItemProviderFactory(pack).register(() -> ReflectiveItemProviderAdapterFactory::new);
		Object provider = EmfEditBundleActivator.get().composedAdapterFactory().adapt(EcoreUtil.create(thing),
				IItemLabelProvider.class);
		// A second Item is labelled, not the adapted one. Thing has no attributes, so its label
		// comes from the class name alone.
		assertEquals("Thing", ((IItemLabelProvider) provider).getText(EcoreUtil.create(thing))); //$NON-NLS-1$
	}

	@Test
	void resolutionServiceKeepsOneDomainPerScope() {
		BundleContext context = FrameworkUtil.getBundle(getClass()).getBundleContext();
		// The service comes from this bundle's context; getServiceReference gives null if nothing
		// is registered.
		EditingDomainResolution resolution = context.getService(context.getServiceReference(EditingDomainResolution.class));
		URI scope = URI.createPlatformResourceURI("p", false); //$NON-NLS-1$
		// The same scope asked twice gives the identical instance, and a different project URI
		// gives another one.
		assertSame(resolution.domain(scope), resolution.domain(scope));
		assertNotSame(resolution.domain(scope), resolution.domain(URI.createPlatformResourceURI("q", false))); //$NON-NLS-1$
	}
}
