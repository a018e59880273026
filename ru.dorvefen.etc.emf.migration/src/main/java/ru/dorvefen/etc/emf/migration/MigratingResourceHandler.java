/*
 * An EMF resource handler that installs the legacy packages before parsing. After parsing it turns
 * the data EMF could not map into the current model, then runs the configured completion
 * callbacks.
 */
package ru.dorvefen.etc.emf.migration;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.BasicResourceHandler;
import org.eclipse.emf.ecore.xml.type.AnyType;

import ru.dorvefen.etc.emf.migration.api.EmfPackageMigration;

public final class MigratingResourceHandler extends BasicResourceHandler {

	private final MigrationConfiguration config;

	public MigratingResourceHandler(List<EmfPackageMigration> packs) {
		this(new JointMigrationConfiguration(packs).get());
	}

	public MigratingResourceHandler(MigrationConfiguration config) {
		this.config = config;
	}

	@Override
	public final void preLoad(XMLResource resource, InputStream input, Map<?, ?> options) {
		// Runs before parsing so that old namespace URIs resolve to the migrating packages.
		config.legacy().forEach(LegacyClassifiers::migrate);
	}
	
	@Override
	public final void postLoad(XMLResource resource, InputStream input, Map<?, ?> options) {
		// EMF keeps the content it could not map here, for each object, and each entry is
		// converted on the object that owns it.
		Map<EObject, AnyType> unknowns = resource.getEObjectToExtensionMap();
		for (Map.Entry<EObject, AnyType> entry : unknowns.entrySet()) {
			new LegacyStructure(entry.getValue(), config)
				.readToContemporaryForm(entry.getKey());
		}
		complete(resource);
		// The map is cleared only after the callbacks run, so they can still read it, and the
		// converted leftovers do not stay on the resource.
		unknowns.clear();
	}

	public MigrationConfiguration config() {
		return config;
	}

	public final void revert() {
		// Removes the registry entry for each legacy namespace URI.
		config.legacy().forEach(LegacyClassifiers::revert);
	}
	
	private void complete(XMLResource resource) {
		// Callbacks run in the order they were added, including across merged configurations.
		config.completes().forEach(c -> c.accept(resource));
	}

}
