/*
 * Collects the package migrations that OSGi supplies, keeping at most one per concrete class, and
 * builds one shared resource handler from them only when it is first needed. Any add or remove
 * discards the cached handler, so the next request rebuilds it from the current list.
 */
package ru.dorvefen.etc.emf.internal.migration;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ReferenceCardinality;

import ru.dorvefen.etc.emf.migration.MigratingResourceHandler;
import ru.dorvefen.etc.emf.migration.MigrationConfiguration;
import ru.dorvefen.etc.emf.migration.api.EmfMigration;
import ru.dorvefen.etc.emf.migration.api.EmfPackageMigration;

@Component
public final class CollectiveMigration implements EmfMigration {

	private final List<EmfPackageMigration> packs = new ArrayList<>();
	/**
	 * Empty means the handler must be rebuilt on the next resourceHandler call.
	 */
	private Optional<MigratingResourceHandler> handler = Optional.empty();

	@Override
	@Reference(
			cardinality = ReferenceCardinality.MULTIPLE, 
			unbind = "withoutPackage")
	public void withPackage(EmfPackageMigration pack) {
		// A second instance of a class already held is ignored, and the cached handler is kept.
		if (notYet(pack)) {
			packs.add(pack);
			handler = Optional.empty();
		}
	}

	@Override
	public void withoutPackage(EmfPackageMigration pack) {
		if (packs.remove(pack)) {
			handler = Optional.empty();
		}
	}

	@Override
	public MigratingResourceHandler resourceHandler() {
		if (handler.isEmpty()) {
			// The pack configurations are read and merged once, at this point, so later pack
			// changes reach the handler only through the resets above.
			handler = Optional.of(new MigratingResourceHandler(packs));
		}
		return handler.get();
	}

	@Override
	public MigrationConfiguration configuration() {
		return resourceHandler().config();
	}

	private boolean notYet(EmfPackageMigration pack) {
		// Matching is by exact runtime class, not equals, so a subclass counts as a different
		// package.
		return packs.stream().noneMatch(p -> p.getClass() == pack.getClass());
	}


}
