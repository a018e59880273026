package ru.dorvefen.etc.emf.migration.api;

import ru.dorvefen.etc.emf.migration.MigrationConfiguration;

/**
 * How the legacy content of one EPackage maps onto its current metamodel.
 */
public interface EmfPackageMigration {

	MigrationConfiguration configuration();

}
