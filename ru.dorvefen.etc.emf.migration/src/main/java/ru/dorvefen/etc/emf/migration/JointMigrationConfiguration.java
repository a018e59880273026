/*
 * Merges several migration configurations into one by folding them, in list order, into a fresh
 * empty configuration.
 */
package ru.dorvefen.etc.emf.migration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import ru.dorvefen.etc.emf.migration.api.EmfPackageMigration;

public final class JointMigrationConfiguration implements Supplier<MigrationConfiguration> {

	private final List<MigrationConfiguration> configs;

	public JointMigrationConfiguration(List<EmfPackageMigration> packs) {
		// Each pack's configuration is read once, here, and not again on each get.
		this(packs.stream().map(EmfPackageMigration::configuration).toList());
	}

	public JointMigrationConfiguration(Collection<MigrationConfiguration> configs) {
		this.configs = new ArrayList<>(configs);
	}

	public JointMigrationConfiguration(MigrationConfiguration... configs) {
		this.configs = Arrays.asList(configs);
	}

	@Override
	public MigrationConfiguration get() {
		// Each call builds a new merged result and leaves the inputs unchanged, and an empty list
		// yields an empty configuration. For attribute and reference rules with the same key,
		// later entries replace earlier ones.
		return configs.stream()
				.reduce(new MigrationConfiguration(), MigrationConfiguration::withOtherConfiguration);
	}

}
