/*
 * Fallback query delegate for a classifier with no registered functions: prepare does nothing, and
 * every execute fails with an InvocationTargetException whose message names the classifier, the
 * query name and the parameter map.
 */
package ru.dorvefen.etc.emf.ecore.dvt;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.Objects;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.util.QueryDelegate;

import ru.dorvefen.etc.emf.internal.ecore.i18n.Messages;

/**
 * The default empty {@link QueryDelegate} implementation. The
 * {@link #execute(Object, Map)} method call always results into the
 * {@link InvocationTargetException}.
 *
 */
final class EmptyQueryDelegate implements QueryDelegate {

	private final EClassifier classifier;
	private final Map<String, EClassifier> classifierMap;
	private final String name;

	EmptyQueryDelegate(EClassifier classifier, Map<String, EClassifier> classifierMap, String name) {
		super();
		// All three values are required because execute formats them into its failure message.
		this.classifier = Objects.requireNonNull(classifier);
		this.classifierMap = Objects.requireNonNull(classifierMap);
		this.name = Objects.requireNonNull(name);
	}

	@Override
	public final void prepare() throws InvocationTargetException {
		// NOP
	}

	@Override
	public final Object execute(Object target, Map<String, ?> arguments) throws InvocationTargetException {
		// The wrapped NullPointerException has no message; the description is on the
		// InvocationTargetException itself.
		throw new InvocationTargetException(new NullPointerException(), String.format(Messages.EmptyQueryDelegate_e_requisites, classifier, name, classifierMap));
	}

}
