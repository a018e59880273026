/*
 * Holds the rules for reading documents written against an older model: legacy classifier sets,
 * attribute and reference mappings keyed by class name and old feature name, names to skip or
 * whose value type changed, and callbacks run after load. Builder methods fill the tables and most
 * return this for chaining. Attribute and reference lookups try the exact class first, then its
 * super types. Several configurations are combined by folding them into one with
 * withOtherConfiguration.
 */
package ru.dorvefen.etc.emf.migration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xml.type.AnyType;

public final class MigrationConfiguration {

	/**
	 * LegacyClassifiers defines no equals, so a set drops only repeated additions of the same
	 * instance.
	 */
	private final Set<LegacyClassifiers> classifiers = new HashSet<>();
	/**
	 * Keys have the form scope class name, dot, old feature name, as built by key.
	 */
	private final Map<String, Attribute> attributes = new HashMap<>();
	private final Map<String, Reference> references = new HashMap<>();
	/**
	 * Both lists are searched only by exact key. Duplicates are kept but do not change the answer.
	 */
	private final List<String> ignored = new ArrayList<>();
	private final List<String> typeChanged = new ArrayList<>();
	private final List<Consumer<XMLResource>> complete = new ArrayList<>();

	/**
	 * Mutates and returns this, and the other configuration is only read. Map entries from other
	 * replace entries here with the same key, and the lists are appended.
	 */
	public MigrationConfiguration withOtherConfiguration(MigrationConfiguration other) {
		classifiers.addAll(other.classifiers);
		attributes.putAll(other.attributes);
		references.putAll(other.references);
		ignored.addAll(other.ignored);
		typeChanged.addAll(other.typeChanged);
		complete.addAll(other.complete);
		return this;
	}

	public MigrationConfiguration withClassifiers(LegacyClassifiers migration) {
		classifiers.add(migration);
		return this;
	}

	public MigrationConfiguration withAttribute(String found, EAttribute target, EReference... chain) {
		attributes.put(key(found, target.getEContainingClass()), new Attribute(target, chain));
		// The same rule is also stored under the owning class of every chain reference, so the old
		// name is found on the target's class or on any class the chain passes through. For
		// example, chain [a, b] with a in X, b in Y and the target in Z yields the keys Z.old,
		// Y.old and X.old.
		for (int i = chain.length - 1; i >= 0; i--) {
			attributes.put(key(found, chain[i].getEContainingClass()), new Attribute(target, chain));
		}
		return this;
	}

	public MigrationConfiguration withReference(String found, EReference target, EReference... chain) {
		references.put(key(found, target.getEContainingClass()), new Reference(target, chain));
		for (int i = chain.length - 1; i >= 0; i--) {
			references.put(key(found, chain[i].getEContainingClass()), new Reference(target, chain));
		}
		return this;
	}

	/**
	 * Like withAttribute, but the rule also carries a conversion for the found value, and the
	 * target may be a reference too.
	 */
	public MigrationConfiguration evolve(String found, EStructuralFeature target, AttributeEvolution evolution, EReference... chain) {
		attributes.put(key(found, target.getEContainingClass()), new Attribute(target, evolution, chain));
		for (int i = chain.length - 1; i >= 0; i--) {
			attributes.put(key(found, chain[i].getEContainingClass()), new Attribute(target, evolution, chain));
		}
		return this;
	}
	
	/**
	 * Stores a string-to-string conversion that callers obtain through attributeRawEvalution. It
	 * is registered under the same keys as the other attribute rules and shares their table, so it
	 * replaces any rule already under those keys.
	 */
	public void evolveRaw(String found, EAttribute target, AttributeRawEvolution evolution, EReference ...chain) {
		attributes.put(key(found, target.getEContainingClass()), new Attribute(target, evolution, chain));
		for (int i = chain.length - 1; i >= 0; i--) {
			attributes.put(key(found, chain[i].getEContainingClass()), new Attribute(target, evolution, chain));
		}
	}

	public MigrationConfiguration ignore(String found, EClass location) {
		ignored.add(key(found, location));
		return this;
	}

	public MigrationConfiguration withComplete(Consumer<XMLResource> complete) {
		this.complete.add(complete);
		return this;
	}
	
	public MigrationConfiguration onlyTypeChanged(String found, EClass location) {
		typeChanged.add(key(found, location));
		return this;
	}
	
	
	/**
	 * Only the exact key is checked here, and unlike attribute and reference lookups, super types
	 * are not consulted.
	 */
	public boolean ignored(String found, EClass location) {
		return ignored.contains(key(found, location));
	}
	
	public boolean expectIncorrectValue(String found, EClass location) {
		return typeChanged.contains(key(found, location));
	}
	
	/**
	 * Empty when no rule matches the class or any of its super types, or when the matching rule
	 * has no raw conversion.
	 */
	public Optional<AttributeRawEvolution> attributeRawEvalution(String found, EClass context) {
		return Optional.ofNullable(get(found, context, attributes)).flatMap(Attribute::rawEvolution);
	}
	
	Set<LegacyClassifiers> legacy() {
		return classifiers;
	}

	List<Consumer<XMLResource>> completes() {
		return complete;
	}

	Attribute attribute(String found, EClass context) {
		return get(found, context, attributes);
	}

	Reference reference(String found, EClass context) {
		return get(found, context, references);
	}

	/**
	 * The exact class is checked first, then each type in getEAllSuperTypes order, and the first
	 * rule found wins. For example, with no Box.size rule and Box extending Shape, a Shape.size
	 * rule is returned.
	 */
	private <T> T get(String found, EClass context, Map<String, T> from) {
		String key = key(found, context);
		T value = from.get(key);
		if (value == null) {
			value = getFromSuper(found, context, from);
		}
		return value;
	}

	private <T> T getFromSuper(String found, EClass context, Map<String, T> from) {
		for (EClass type : context.getEAllSuperTypes()) {
			// Going back through get checks the super type's own exact key before walking its
			// super types.
			T value = get(found, type, from);
			if (value != null) {
				return value;
			}
		}
		return null;
	}

	private String key(String finding, EClass scope) {
		// Only the simple class name is used, so same-named classes in different packages share
		// rules. For example, found "size" in class Box gives "Box.size".
		return scope.getName() + "." + finding;
	}

	private static abstract class StructuralFeature<T extends EStructuralFeature> {

		private final T target;
		private final EReference[] chain;

		private StructuralFeature(T target, EReference[] chain) {
			this.target = target;
			// The array is stored exactly as the caller passed it.
			this.chain = chain;
		}

		T target() {
			return target;
		}

		EReference[] chain() {
			return chain;
		}

	}

	static final class Attribute extends StructuralFeature<EStructuralFeature> {

		/**
		 * evolution converts the found AnyType value, and rawEvolution rewrites the raw text.
		 * Either may be empty.
		 */
		private final Optional<AttributeEvolution> evolution;
		private final Optional<AttributeRawEvolution> rawEvolution;

		Attribute(EStructuralFeature target, EReference... chain) {
			this(target, chain, Optional.empty(), Optional.empty());
		}

		Attribute(EStructuralFeature target, AttributeEvolution evolution, EReference[] chain) {
			this(target, chain, Optional.of(evolution), Optional.empty());
		}
		
		Attribute(EStructuralFeature target, AttributeRawEvolution rawEvolution, EReference[] chain) {
			this(target, chain, Optional.empty(), Optional.of(rawEvolution));
		}


		Attribute(EStructuralFeature target, AttributeEvolution evolution, AttributeRawEvolution rawEvolution, EReference[] chain) {
			this(target, chain, Optional.of(evolution), Optional.of(rawEvolution));
		}

		private Attribute(EStructuralFeature target, EReference[] chain, Optional<AttributeEvolution> evolution, Optional<AttributeRawEvolution> rawEvolution) {
			super(target, chain);
			this.evolution = evolution;
			this.rawEvolution = rawEvolution;
		}

		Optional<AttributeEvolution> evolution() {
			return evolution;
		}

		Optional<AttributeRawEvolution> rawEvolution() {
			return rawEvolution;
		}

	}

	static final class Reference extends StructuralFeature<EReference> {

		private Reference(EReference target, EReference[] chain) {
			super(target, chain);
		}
	}

	public interface AttributeEvolution {
		/**
		 * Receives the old feature name, the target classifier and the found value, and returns
		 * the converted object.
		 */
		Object convert(String found, EClassifier type, AnyType value);
	}
	
	public interface AttributeRawEvolution {
		/**
		 * Receives the old feature name and the target data type, and returns replacement text.
		 */
		String convertRaw(String found, EDataType type);
	}


}
