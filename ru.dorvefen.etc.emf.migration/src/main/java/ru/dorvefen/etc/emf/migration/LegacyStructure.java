/*
 * Copies the content of an EMF AnyType, the generic holder of XML content, onto a typed EObject,
 * steered by a MigrationConfiguration. readToContemporaryForm first walks the mixed feature map,
 * then the anyAttribute map. Each entry is dropped if it is configured as ignored or has no
 * mapping. Otherwise its value is written to an owner reached through a reference chain whose
 * missing links are created on demand. Nested AnyType values become new objects filled by another
 * LegacyStructure sharing the same configuration, so the conversion recurses down the tree.
 */
package ru.dorvefen.etc.emf.migration;

import java.util.List;
import java.util.Optional;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.xml.type.AnyType;

import ru.dorvefen.etc.emf.internal.migration.i18n.Messages;

final class LegacyStructure {

	private final AnyType structure;
	private final MigrationConfiguration config;

	LegacyStructure(AnyType any, MigrationConfiguration config) {
		this.structure = any;
		this.config = config;
	}

	/**
	 * Mixed content is handled before anyAttribute entries, so if both write the same
	 * single-valued target, the attribute value is the one that stays.
	 */
	void readToContemporaryForm(EObject eobject) {
		readReferences(eobject);
		readAttributes(eobject);
	}

	private void readReferences(EObject eobject) {
		structure.getMixed().forEach(entry -> readEntry(eobject, entry));
	}

	private void readEntry(EObject eobject, FeatureMap.Entry entry) {
		// Attribute-typed entries inside the mixed map, such as text content, take the attribute
		// path; every other feature is treated as a nested element.
		if (entry.getEStructuralFeature() instanceof EAttribute) {
			readAttribute(eobject, entry);
		} else {
			readReference(eobject, entry);
		}
	}

	private void readAttributes(EObject eobject) {
		structure.getAnyAttribute().forEach(attribute -> readAttribute(eobject, attribute));
	}

	private void readReference(EObject eobject, FeatureMap.Entry entry) {
		EStructuralFeature ref = entry.getEStructuralFeature();
		if (ignore(ref, eobject)) {
			return;
		}
		// A null mapping means the configuration does not know this feature, and the element is
		// silently skipped.
		MigrationConfiguration.Reference migration = config.reference(ref.getName(), eobject.eClass());
		if (migration == null) {
			return;
		}
		// With an empty chain the value is set directly on eobject.
		EObject owner = materializeChain(eobject, migration.chain());
		set(owner, migration.target(), contemporary(entry, migration));
	}

	private EObject contemporary(FeatureMap.Entry entry, MigrationConfiguration.Reference migration) {
		if (recognized(entry)) {
			// Already typed values are copied rather than moved, so the legacy tree keeps its
			// contents.
			return EcoreUtil.copy((EObject) entry.getValue());
		}
		EObject created = materialize(migration);
		read(entry, created);
		return created;
	}

	private boolean recognized(FeatureMap.Entry entry) {
		// Examples: a parsed object of a known class gives true, a nested AnyType gives false, and
		// a plain String gives false.
		if (!(entry.getValue() instanceof AnyType) && entry.getValue() instanceof EObject) {
			return true;
		}
		return false;
	}

	private void readAttribute(EObject eobject, FeatureMap.Entry entry) {
		EStructuralFeature attr = entry.getEStructuralFeature();
		if (ignore(attr, eobject)) {
			return;
		}
		MigrationConfiguration.Attribute migration = config.attribute(attr.getName(), eobject.eClass());
		if (migration == null) {
			return;
		}
		EObject owner = materializeChain(eobject, migration.chain());
		set(owner, migration.target(), entry.getValue(), migration.evolution());
	}

	private void read(FeatureMap.Entry entry, EObject created) {
		// The nested structure gets its own reader with the same configuration, which fills the
		// freshly created target object.
		new LegacyStructure((AnyType) entry.getValue(), config).readToContemporaryForm(created);
	}

	private boolean ignore(EStructuralFeature feature, EObject owner) {
		return config.ignored(feature.getName(), owner.eClass());
	}

	// walks the reference chain, creating missing intermediate objects on the way
	private EObject materializeChain(EObject root, EReference[] chain) {
		// Example: for chain [a, b], if root.a is unset, an object is created and set there; b is
		// then resolved on that new object, and the object at b is returned.
		EObject owner = root;
		for (EReference reference : chain) {
			Optional<EObject> existing = existing(owner, reference);
			if (existing.isEmpty()) {
				existing = Optional.of(created(owner, reference));
			}
			owner = existing.get();
		}
		return owner;
	}

	private EObject materialize(MigrationConfiguration.Reference migration) {
		return materialize(migration.target().getEReferenceType());
	}

	private EObject materialize(EClass type) {
		return type.getEPackage().getEFactoryInstance().create(type);
	}

	private EObject created(EObject owner, EReference reference) {
		EClass type = physicalType(reference);
		EObject created = type.getEPackage().getEFactoryInstance().create(type);
		owner.eSet(reference, created);
		return created;
	}

	// for an abstract reference type, picks a subclass from the same package
	private EClass physicalType(EReference reference) {
		EClass type = reference.getEReferenceType();
		if (!type.isAbstract()) {
			return type;
		}
		// Only the reference type's own package is searched, and migration fails if no concrete
		// subclass is found there.
		Optional<EClass> phisical = type.getEPackage().getEClassifiers().stream().filter(EClass.class::isInstance)
				.map(EClass.class::cast).filter(c -> !c.isAbstract() && c.getEAllSuperTypes().contains(type)).findAny();
		if (phisical.isEmpty()) {
			throw new MigrationException(String
					.format(Messages.getString("LegacyStructure.no_physical"), type.getName())); //$NON-NLS-1$
		}
		return phisical.get();
	}

	private Optional<EObject> existing(EObject owner, EReference reference) {
		// A many-valued reference yields a list here, which is not an EObject, so such a reference
		// in a chain always ends in a MigrationException.
		Object existing = owner.eGet(reference);
		if (existing == null) {
			return Optional.empty();
		}
		if (!(existing instanceof EObject)) {
			throw new MigrationException(String
					.format(Messages.getString("LegacyStructure.not_eobject"), reference.getName())); //$NON-NLS-1$
		}
		return Optional.of((EObject) existing);
	}

	@SuppressWarnings("unchecked")
	private void set(EObject owner, EReference reference, EObject value) {
		// Many-valued targets are appended to the live list from eGet; single-valued ones replace
		// any earlier value.
		if (reference.isMany()) {
			((List<EObject>) owner.eGet(reference)).add(value);
		} else {
			owner.eSet(reference, value);
		}
	}

	@SuppressWarnings("unchecked")
	private void set(EObject owner, EStructuralFeature feature, Object value,
			Optional<MigrationConfiguration.AttributeEvolution> evolution) {
		Object contemporary;
		// The raw value is turned into text first, so a null value arrives at the converter as the
		// text "null".
		if (feature instanceof EAttribute attribute) {
			contemporary = newValue(attribute.getEAttributeType(), String.valueOf(value), evolution);
		} else if (evolution.isEmpty()) {
			// A reference target cannot be built from text without a configured evolution.
			throw new MigrationException(
					String.format(Messages.getString("LegacyStructure.no_evaluation_for_a_r_case"), //$NON-NLS-1$
							feature.getName()));
		} else {
			contemporary = newEValue(((EReference) feature).getEReferenceType(), String.valueOf(value),
					evolution.get());
		}
		// A null result, whether from a converter or from createFromString, leaves the feature
		// untouched.
		if (contemporary == null) {
			return;
		}
		if (feature.isMany()) {
			((List<Object>) owner.eGet(feature)).add(contemporary);
		} else {
			owner.eSet(feature, contemporary);
		}
	}

	private Object newValue(EDataType type, String source,
			Optional<MigrationConfiguration.AttributeEvolution> evolution) {
		if (evolution.isEmpty()) {
			return type.getEPackage().getEFactoryInstance().createFromString(type, source);
		}
		// The converter receives the whole legacy structure along with the text, so it can read
		// the surrounding content.
		return evolution.get().convert(source, type, structure);
	}

	private Object newEValue(EClass type, String source, MigrationConfiguration.AttributeEvolution evolution) {
		return evolution.convert(source, type, structure);
	}
}
