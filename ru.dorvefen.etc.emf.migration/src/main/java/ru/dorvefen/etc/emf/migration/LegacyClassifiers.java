/*
 * Registers, under an old namespace URI, a migrating package that holds copies of every classifier
 * of the registered package, or of the destination package if none is registered. It also holds
 * renamed copies of target classes under their old names. Each copy is added to the package and
 * paired with its original through the package factory. migrate installs this once, and revert
 * removes the registration.
 */
package ru.dorvefen.etc.emf.migration;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EcoreUtil;

public final class LegacyClassifiers {
	
	private final String nsuri;
	private final EPackage destination;
	/**
	 * Maps each old class name to the current class it now stands for. Calling with() again for
	 * the same name replaces the earlier entry.
	 */
	private final Map<String, EClass> migration = new HashMap<>();
	
	public LegacyClassifiers(String nsuri, EPackage destination) { 
		this.nsuri = nsuri;
		this.destination = destination;
	}
	
	public LegacyClassifiers with(String found, EClass aim) {
		migration.put(found, aim);
		return this;
	}
	
	void migrate() {
		// Locking on the class object serializes the check-and-install across all instances, so
		// two concurrent loads cannot both replace the registry entry.
		synchronized (LegacyClassifiers.class) {
			EPackage existing = EPackage.Registry.INSTANCE.getEPackage(nsuri);
			// The package is already installed, so repeated preLoad calls do nothing.
			if (existing instanceof MigratingPackage) {
				return;
			}
			MigratingPackage migrating = new MigratingPackage(nsuri);
			EPackage what = existing == null ? destination : existing;
			copy(what, migrating);
			EPackage.Registry.INSTANCE.put(nsuri, migrating);
			fillFactory(migrating);
		}
	}

	void revert() {
		// The next migrate then finds nothing registered and copies the destination package again.
		EPackage.Registry.INSTANCE.remove(nsuri);
	}

	@SuppressWarnings("unchecked")
	private void fillFactory(MigratingPackage pack) {
		for (String old : migration.keySet()) {
			EClass aim = migration.get(old);
			// The copy keeps the target's features but takes the old name, so lookups by the old
			// name find it.
			EClass copy = EcoreUtil.copy(aim);
			copy.setName(old);
			define(pack, copy, aim);
		}
	}
	
	private void copy(EPackage existing, MigratingPackage pack) {
		for (EClassifier classifier : existing.getEClassifiers()) {
			// The EEnum check runs before EDataType because every EEnum is also an EDataType, and
			// continue keeps each classifier from being defined twice.
			if (classifier instanceof EClass current) {
				define(pack, EcoreUtil.copy(current), current);
				continue;
			}
			if (classifier instanceof EEnum currentEnum) {
				define(pack, EcoreUtil.copy(currentEnum), currentEnum);
				continue;
			}
			if (classifier instanceof EDataType currentType) {
				define(pack, EcoreUtil.copy(currentType), currentType);
			}
		}
	}

	private void define(MigratingPackage pack, EClass copy, EClass current) {
		pack.getEClassifiers().add(copy);
		pack.factory().addDelegatePair(copy, current);
	}

	private void define(MigratingPackage pack, EEnum copy, EEnum current) {
		pack.getEClassifiers().add(copy);
		pack.factory().addDelegatePair(copy, current);
	}

	private void define(MigratingPackage pack, EDataType copy, EDataType current) {
		pack.getEClassifiers().add(copy);
		pack.factory().addDelegatePair(copy, current);
	}
	
	
}
