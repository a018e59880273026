/*
 * Exercises the two cordon UI bundles inside the running workbench: the shared image registry, the
 * service that gathers action factories, the license pack selector table, the class filter and the
 * error style colour. Each test builds its own inputs and undoes any service registration or shell
 * it creates.
 */
package ru.dorvefen.tests.cordon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.passage.lic.licenses.PersonalLicensePackDescriptor;
import org.eclipse.passage.lic.licenses.model.api.PersonalLicensePack;
import org.eclipse.passage.lic.licenses.model.api.PersonalLicenseRequisites;
import org.eclipse.passage.lic.licenses.model.meta.LicensesFactory;
import org.eclipse.passage.lic.licenses.model.meta.LicensesPackage;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceRegistration;

import ru.dorvefen.cordon.emf.edit.CordonEmfEditPlugin;
import ru.dorvefen.cordon.jface.CordonImages;
import ru.dorvefen.cordon.jface.CordonJfacePlugin;
import ru.dorvefen.cordon.jface.actions.CordonActionFactories;
import ru.dorvefen.cordon.jface.actions.CordonActionFactory;
import ru.dorvefen.cordon.jface.filters.EClassViewerFilter;
import ru.dorvefen.cordon.jface.viewers.LicenseSelector;

/** ru.dorvefen.cordon.jface and ru.dorvefen.cordon.emf.edit: images, action factories, filter, pack selector, styles. */
final class CordonJfaceTest {

	@Test
	void registersEveryCordonImage() throws Exception {
		ImageRegistry images = CordonJfacePlugin.instance().images();
		// Every public field of CordonImages is read statically as an image key. A key with no
		// descriptor makes getDescriptor return null, so the call after it throws; an image that
		// can't load fails the non-null check at zoom 100.
		for (Field key : CordonImages.class.getFields()) {
			assertNotNull(images.getDescriptor((String) key.get(null)).getImageData(100), key.getName());
		}
	}

	@Test
	void collectsActionFactories() {
		BundleContext context = FrameworkUtil.getBundle(getClass()).getBundleContext();
		// A throwaway factory with a section of its own, registered as a plain service, must
		// appear among those CordonActionFactories has collected.
		CordonActionFactory factory = new CordonActionFactory() {

			@Override
			public List<Action> actions(ISelection selection) {
				return List.of();
			}

			@Override
			public String section() {
				return "99-test"; //$NON-NLS-1$
			}
		};
		ServiceRegistration<CordonActionFactory> registration = context.registerService(CordonActionFactory.class, factory, null);
		try {
			CordonActionFactories factories = context.getService(context.getServiceReference(CordonActionFactories.class));
			assertTrue(factories.registered().contains(factory));
		} finally {
			// Unregistering in finally keeps the factory out of later tests even when the
			// assertion fails.
			registration.unregister();
		}
	}

	@Test
	void selectsThePackMatchingTheInitialOneAndHidesFilteredClasses() {
		PersonalLicensePack first = pack("l-1", "anna"); //$NON-NLS-1$ //$NON-NLS-2$
		PersonalLicensePack second = pack("l-2", "boris"); //$NON-NLS-1$ //$NON-NLS-2$
		// The initial list holds a new pack with the same identifier and user as second but not
		// the same object. The selector must still answer with second itself, so it has to match
		// by content and return the input's own element.
		LicenseSelector selector = new LicenseSelector(List.<PersonalLicensePackDescriptor> of(first, second),
				List.<PersonalLicensePackDescriptor> of(pack("l-2", "boris"))); //$NON-NLS-1$ //$NON-NLS-2$
		Shell shell = new Shell();
		try {
			selector.install(shell, event -> {
			});
			assertSame(second, selector.get().orElseThrow());
			// The selector puts a table as the shell's first child, and that table's first column
			// is headed "User".
			assertEquals("User", ((Table) shell.getChildren()[0]).getColumn(0).getText()); //$NON-NLS-1$
		} finally {
			shell.dispose();
		}
		// The filter rejects elements whose EClass is in the set: the pack's requisites are
		// hidden, and the pack itself is kept.
		EClassViewerFilter filter = new EClassViewerFilter(Set.of(LicensesPackage.eINSTANCE.getPersonalLicenseRequisites()));
		assertFalse(filter.select(null, first, first.getLicense()));
		assertTrue(filter.select(null, null, first));
	}

	@Test
	void stylesErrorsInRed() {
		// The error style's foreground is RGB 215, 40, 55, given as a color URI.
		assertEquals(URI.createURI("color://rgb/215/40/55"), //$NON-NLS-1$
				CordonEmfEditPlugin.instance().style().error().getForegroundColor());
	}

	/**
	 * Builds a pack around requisites with the given identifier and user id, a fixed plan, an
	 * issue date at the epoch, and a product reference with nothing set.
	 */
	private PersonalLicensePack pack(String id, String user) {
		PersonalLicenseRequisites license = LicensesFactory.eINSTANCE.createPersonalLicenseRequisites();
		license.setIdentifier(id);
		license.setPlan("plan"); //$NON-NLS-1$
		license.setIssueDate(new Date(0));
		license.setUser(LicensesFactory.eINSTANCE.createUserRef());
		license.getUser().setIdentifier(user);
		license.setProduct(LicensesFactory.eINSTANCE.createProductRef());
		PersonalLicensePack pack = LicensesFactory.eINSTANCE.createPersonalLicensePack();
		pack.setLicense(license);
		return pack;
	}

}
