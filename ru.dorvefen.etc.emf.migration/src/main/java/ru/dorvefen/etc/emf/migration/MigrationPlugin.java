package ru.dorvefen.etc.emf.migration;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import ru.dorvefen.etc.emf.ecore.WithPlatform;
import ru.dorvefen.etc.emf.internal.migration.CollectiveMigration;
import ru.dorvefen.etc.emf.migration.api.EmfMigration;

public final class MigrationPlugin implements BundleActivator {

	/**
	 * Set by start and cleared by stop; instance() fills it with a bare plugin outside the
	 * framework.
	 */
	private static MigrationPlugin instance;

	private final List<ServiceReference<?>> references = new ArrayList<>();
	private Optional<EmfMigration> migration = Optional.empty();
	private BundleContext context;

	/**
	 * Keeps the bundle context and registers this activator as the shared instance.
	 * 
	 * <p>
	 * Internal services consume plugin's OSGi context to operate.
	 * 
	 * @see #stop(BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		this.context = context;
		instance = this;
	}

	/**
	 * Stops and releases the plug-in's resources.
	 * 
	 * <p>
	 * To release internal services it is necessary to have access to the
	 * {@code BundleContext}.
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		// Releases the services obtained in migrationService, which needs the stopping bundle's
		// context.
		references.forEach(context::ungetService);
		references.clear();
		migration = Optional.empty();
		instance = null;
	}

	public static MigrationPlugin instance() {
		if (instance == null) {
			// This plugin has no context, so only the non-platform branch of migrationService
			// works on it.
			instance = new MigrationPlugin();
		}
		return instance;
	}
	
	public Optional<EmfMigration> migrationService() {
		if (migration.isEmpty()) {
			if (new WithPlatform().get()) {
				// With no registered service the result stays empty and the lookup is retried on
				// the next call.
				Optional<ServiceReference<EmfMigration>> ref = Optional.ofNullable(context.getServiceReference(EmfMigration.class));
				migration = ref.map(context::getService);
				ref.ifPresent(references::add);
			} else {
				// Created directly, this migration has no packages bound until withPackage is
				// called.
				migration = Optional.of(new CollectiveMigration());
			}
		}
		return migration;
	}

}
