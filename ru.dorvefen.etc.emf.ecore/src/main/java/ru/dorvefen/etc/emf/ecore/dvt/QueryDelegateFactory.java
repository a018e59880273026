/*
 * Query delegate factory whose subclasses register, for each classifier and feature, a function
 * computing that feature's value. It then hands out fail-fast delegates for registered classifiers
 * and empty delegates for all others.
 */
package ru.dorvefen.etc.emf.ecore.dvt;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.QueryDelegate;

public abstract class QueryDelegateFactory implements QueryDelegate.Factory {

	private final Map<EClassifier, Map<EStructuralFeature, Function<Object, Object>>> delegates;

	protected QueryDelegateFactory() {
		super();
		this.delegates = new HashMap<>();
		// registerDelegates runs inside this constructor, before subclass field initializers, so
		// it must not rely on subclass fields.
		this.registerDelegates();
	}

	protected abstract void registerDelegates();

	protected final void registerDelegate(EClassifier classifier, EStructuralFeature feature, Function<Object, Object> delegate) {
		// Registering the same feature again for a classifier replaces its function.
		delegates.computeIfAbsent(classifier, c -> new LinkedHashMap<>()).put(feature, delegate);
	}

	@Override
	public final QueryDelegate createQueryDelegate(EClassifier targetClassifier, Map<String, EClassifier> parameters, String legacyQuery) {
		// Lookup is by the exact target classifier, so functions registered for a supertype are
		// not found.
		return Optional.ofNullable(delegates.get(targetClassifier)) //
				.map(FailFastQueryDelegate::new) //
				.map(QueryDelegate.class::cast) //
				.orElseGet(() -> new EmptyQueryDelegate(targetClassifier, parameters, legacyQuery));
	}

}
