/*
 * Computes a volatile feature value of one target object through the query delegate factory
 * registered for the namespace URI of the target's package. The factory yields a delegate for the
 * target's class, the delegate runs with the feature as its argument, and the result is checked
 * against the given class. Every failure ends in an empty result, and delegate errors and type
 * mismatches are logged, not thrown.
 */
package ru.dorvefen.etc.emf.ecore.dvt;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.util.EcoreEList;
import org.eclipse.emf.ecore.util.QueryDelegate;

import ru.dorvefen.etc.emf.internal.ecore.i18n.Messages;

public final class VolatileFeature<V> {

	private final EObject target;
	private final EStructuralFeature feature;
	private final Class<V> clazz;

	public VolatileFeature(EObject target, EStructuralFeature feature, Class<V> clazz) {
		this.target = Objects.requireNonNull(target);
		this.feature = Objects.requireNonNull(feature);
		this.clazz = Objects.requireNonNull(clazz);
	}

	public final Optional<V> single() {
		return this.optional();
	}

	public final EList<V> multiple() {
		// A missing factory, delegate or result gives an empty list; the returned list is
		// unmodifiable and bound to the target and feature.
		return this.settings(this.factory() //
				.flatMap(this::delegate) //
				.flatMap(this::execute) //
				.map(this::collect) //
				.orElseGet(BasicEList::new));
	}

	private EList<V> settings(EList<V> result) {
		// This cast requires the target to implement InternalEObject.
		return new EcoreEList.UnmodifiableEList<>((InternalEObject) target, feature, result.size(), result.toArray());
	}

	private Optional<V> optional() {
		return this.factory() //
				.flatMap(this::delegate) //
				.flatMap(this::execute) //
				.flatMap(this::cast);
	}

	private Optional<V> cast(Object object) {
		if (clazz.isInstance(object)) {
			return Optional.of(clazz.cast(object));
		}

		this.invalidType(object);
		return Optional.empty();
	}

	private Optional<QueryDelegate.Factory> factory() {
		return Optional.of(target.eClass().getEPackage().getNsURI())
				.map(QueryDelegate.Factory.Registry.INSTANCE::get) //
				.filter(QueryDelegate.Factory.class::isInstance) //
				.map(QueryDelegate.Factory.class::cast);
	}

	private Optional<QueryDelegate> delegate(QueryDelegate.Factory factory) {
		FeatureKey key = new FeatureKey();
		// The parameters carry the feature's metaclass, such as EReference for a reference, under
		// the FeatureKey name, and the feature name serves as the query text.
		Map<String, EClassifier> parameters = Map.of(key.get(), feature.eClass());
		String query = feature.getName();
		return Optional.ofNullable(factory.createQueryDelegate(target.eClass(), parameters, query));
	}

	private Optional<Object> execute(QueryDelegate delegate) {
		Map<String, Object> arguments = new HashMap<>();
		FeatureKey key = new FeatureKey();
		arguments.put(key.get(), feature);
		try {
			return Optional.ofNullable(delegate.execute(target, arguments));
		} catch (InvocationTargetException e) {
			// Delegate failures are logged to the Ecore plugin and become an empty result.
			EcorePlugin.getPlugin().log(e);
			return Optional.empty();
		}
	}

	private EList<V> collect(Object object) {
		EList<V> result = new BasicEList<>();
		// A single matching value becomes a one-element list; a collection keeps only its matching
		// elements, so [a, b, 5] with class EObject gives [a, b] and logs 5.
		if (clazz.isInstance(object)) {
			result.add(clazz.cast(object));
		} else if (object instanceof Collection) {
			for (Object one : (Collection<?>) object) {
				if (clazz.isInstance(one)) {
					result.add(clazz.cast(one));
				} else {
					this.invalidType(one);
				}
			}
		} else {
			this.invalidType(object);
		}

		return result;
	}

	private void invalidType(Object object) {
		// The exception is only logged, never thrown, so the caller simply loses the value; a null
		// element is named null.
		ClassCastException cc = new ClassCastException(
				String.format(Messages.Feature_e_invalid_type, object == null ? null : object.getClass(), feature.getName(), feature.getEType().getName()));
		EcorePlugin.getPlugin().log(cc);
	}

}
