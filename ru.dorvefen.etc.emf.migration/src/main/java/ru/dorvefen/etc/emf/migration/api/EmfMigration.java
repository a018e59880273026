package ru.dorvefen.etc.emf.migration.api;

import ru.dorvefen.etc.emf.migration.MigratingResourceHandler;
import ru.dorvefen.etc.emf.migration.MigrationConfiguration;

/**
 * Gathers the package migrations at hand into one resource handler for legacy model files.
 */
public interface EmfMigration {

	void withPackage(EmfPackageMigration pack);

	void withoutPackage(EmfPackageMigration pack);

	MigratingResourceHandler resourceHandler();

	MigrationConfiguration configuration();

}
