/*
 * Checks that the EmfMigration OSGi service picks up an EmfPackageMigration registered at runtime
 * and uses it while loading XMI. The test builds a dynamic package, publishes a migration that
 * maps legacy names onto it and loads a legacy document through the service's resource handler.
 * The legacy element and attribute names must come out as the current class and attribute.
 */
package ru.dorvefen.tests.migration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceRegistration;

import ru.dorvefen.etc.emf.migration.LegacyClassifiers;
import ru.dorvefen.etc.emf.migration.MigrationConfiguration;
import ru.dorvefen.etc.emf.migration.MigrationPlugin;
import ru.dorvefen.etc.emf.migration.api.EmfMigration;
import ru.dorvefen.etc.emf.migration.api.EmfPackageMigration;

/** The DS EmfMigration gathers the package migrations published as services and migrates with them. */
class EmfMigrationTest {

	private static final String NS = "http://test/migration/osgi"; //$NON-NLS-1$

	@Test
	void serviceMigratesWithPublishedPackages() throws IOException {
		// A dynamic package with one class Item and one string attribute title, put into the
		// global registry so the XMI loader can resolve NS.
		EPackage pack = EcoreFactory.eINSTANCE.createEPackage();
		pack.setName("osgi"); //$NON-NLS-1$
		pack.setNsPrefix("osgi"); //$NON-NLS-1$
		pack.setNsURI(NS);
		EClass item = EcoreFactory.eINSTANCE.createEClass();
		item.setName("Item"); //$NON-NLS-1$
		EAttribute title = EcoreFactory.eINSTANCE.createEAttribute();
		title.setName("title"); //$NON-NLS-1$
		title.setEType(EcorePackage.Literals.ESTRING);
		item.getEStructuralFeatures().add(title);
		pack.getEClassifiers().add(item);
		EPackage.Registry.INSTANCE.put(NS, pack);
		// The legacy format called the class Article and the attribute caption; the migration maps
		// them to Item and title.
		EmfPackageMigration legacy = () -> new MigrationConfiguration() //
				.withClassifiers(new LegacyClassifiers(NS, pack).with("Article", item)) //$NON-NLS-1$
				.withAttribute("caption", title); //$NON-NLS-1$
		BundleContext context = FrameworkUtil.getBundle(getClass()).getBundleContext();
		// Publishing as a service with no properties lets the EmfMigration component gather this
		// migration.
		ServiceRegistration<EmfPackageMigration> registration = context.registerService(EmfPackageMigration.class, legacy, null);
		try {
			EmfMigration migration = MigrationPlugin.instance().migrationService().orElseThrow();
			// The plugin's migration must be the same object the service registry hands out.
			assertSame(context.getService(context.getServiceReference(EmfMigration.class)), migration);
			XMIResourceImpl resource = new XMIResourceImpl(URI.createURI("legacy.xmi")); //$NON-NLS-1$
			String xml = "<osgi:Article xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:osgi=\"" + NS //$NON-NLS-1$
					+ "\" caption=\"Lamp\"/>"; //$NON-NLS-1$
			// Recording unknown features lets loading get past the legacy names instead of
			// failing, and the handler applies the migration.
			resource.load(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), Map.of( //
					XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE, //
					XMLResource.OPTION_RESOURCE_HANDLER, migration.resourceHandler()));
			EObject lamp = resource.getContents().get(0);
			assertEquals(item, lamp.eClass());
			assertEquals("Lamp", lamp.eGet(title)); //$NON-NLS-1$
			migration.resourceHandler().revert();
		} finally {
			// Unregistering in finally keeps the migration from leaking into other tests even when
			// an assertion fails.
			registration.unregister();
		}
	}

}
