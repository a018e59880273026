/*
 * Evaluates a query by looking up a function for the structural feature given in the arguments
 * map, applying it to the target, and checking the returned value against the feature's type
 * before returning it. Every failure, whether a null input, a missing feature or function, or a
 * wrongly typed result, is thrown as an InvocationTargetException wrapping a runtime exception.
 * The function map is supplied at construction and this class only reads it. Since prepare does
 * nothing, execute can be called without it.
 */
package ru.dorvefen.etc.emf.ecore.dvt;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.QueryDelegate;

import ru.dorvefen.etc.emf.internal.ecore.i18n.Messages;

final class FailFastQuery implements QueryDelegate {

	/**
	 * Keyed by feature; each function receives the query target and returns the computed value for
	 * that feature.
	 */
	private final Map<EStructuralFeature, Function<Object, Object>> delegates;

	public FailFastQuery(Map<EStructuralFeature, Function<Object, Object>> delegates) {
		this.delegates = Objects.requireNonNull(delegates);
	}

	@Override
	public void prepare() throws InvocationTargetException {
		// nothing
	}

	@Override
	public Object execute(Object target, Map<String, ?> arguments) throws InvocationTargetException {
		if (target == null) {
			throw new InvocationTargetException(//
					new NullPointerException(Messages.FailFastQuery_e_null_target) //
			);
		}
		if (arguments == null) {
			throw new InvocationTargetException(//
					new NullPointerException(Messages.FailFastQuery_e_null_arguments) //
			);
		}
		// A missing entry or a value that is not a feature falls through to the
		// IllegalArgumentException below, with that value, possibly null, in its message.
		Object value = arguments.get(new FeatureKey().get());
		if (value instanceof EStructuralFeature sf) {
			return execute(target, sf);
		}
		throw new InvocationTargetException(//
				new IllegalArgumentException(String.format(Messages.FailFastQuery_e_no_feature, value) //
				) //
		);
	}

	private Object execute(Object target, EStructuralFeature sf) throws InvocationTargetException {
		Function<Object, Object> delegate = delegates.get(sf);
		// A feature without a registered function is reported as an error instead of yielding
		// null.
		if (delegate == null) {
			throw new InvocationTargetException(//
					new NullPointerException(String.format(Messages.FailFastQuery_e_no_delegate, sf)) //
			);
		}
		Object result = delegate.apply(target);
		// The result is validated before it is handed back, so a wrongly typed value fails here
		// and not later in the caller.
		checkResult(sf, result);
		return result;
	}

	private void checkResult(EStructuralFeature sf, Object result) throws InvocationTargetException {
		EClassifier eClassifier = sf.getEType();
		Class<?> type = eClassifier.getInstanceClass();
		// Many-valued features need a non-null Collection whose every element passes checkSingle;
		// an empty collection passes.
		if (sf.isMany()) {
			if (result == null) {
				throw new InvocationTargetException(//
						new ClassCastException(String.format(Messages.FailFastQuery_e_null_value, type)) //
				);
			}
			if (result instanceof Collection<?> collection) {
				for (Object object : collection) {
					checkSingle(sf, object, type);
				}
			} else {
				throw new InvocationTargetException(//
						new ClassCastException(String.format(Messages.FailFastQuery_e_value_type, result,
								type) //
						) //
				);
			}
		} else {
			// Single-valued features also accept a collection of at most one element: an empty one
			// passes unchecked, and a one-element one has that element checked, so a list of two
			// strings fails.
			if (result instanceof Collection<?> collection) {
				if (collection.size() > 1) {
					throw new InvocationTargetException(//
							new ClassCastException(//
									String.format(Messages.FailFastQuery_e_value_type, result,
											type) //
							) //
					);
				}
				if (collection.size() == 1) {
					checkSingle(sf, collection.toArray()[0], type);
				}
			} else {
				checkSingle(sf, result, type);
			}
		}
	}

	private void checkSingle(EStructuralFeature sf, Object result, Class<?> type) throws InvocationTargetException {
		if (result == null) {
			throw new InvocationTargetException(//
					new ClassCastException(String.format(Messages.FailFastQuery_e_null_value, type)) //
			);
		}
		// A boxed result is never assignable to a primitive class, so the result's class is
		// compared with the class of the feature's default value; for an int feature whose default
		// is an Integer, a Long result fails.
		if (type.isPrimitive()) {
			if (!Objects.equals(sf.getDefaultValue().getClass(), result.getClass())) {
				throw new InvocationTargetException(//
						new ClassCastException(String.format(Messages.FailFastQuery_e_value_type, result, type)) //
				);
			}
		} else {
			// Other types accept the instance class and its subclasses.
			if (!type.isAssignableFrom(result.getClass())) {
				throw new InvocationTargetException(//
						new ClassCastException(
								String.format(Messages.FailFastQuery_e_value_type, result.toString(), type.toString())) //
				);
			}
		}
	}

}
