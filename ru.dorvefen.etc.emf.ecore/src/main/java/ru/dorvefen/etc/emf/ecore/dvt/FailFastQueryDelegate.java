/*
 * Query delegate that computes a feature value with the function registered for the feature passed
 * in the arguments. It then checks the result against the feature's type and multiplicity before
 * returning it. Every failure, from missing input to a wrongly typed value, is reported as an
 * InvocationTargetException wrapping the cause, so callers catch one checked exception.
 */
package ru.dorvefen.etc.emf.ecore.dvt;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.QueryDelegate;

import ru.dorvefen.etc.emf.internal.ecore.i18n.Messages;

/**
 * Strict immediate fail delegate. The immediate type check against the values
 * is done in order to avoid later failures like {@link ClassCastException}.
 *
 */
final class FailFastQueryDelegate implements QueryDelegate {

	/**
	 * Maps each feature to the function that computes its value from the target object.
	 */
	private final Map<EStructuralFeature, Function<Object, Object>> delegates;

	public FailFastQueryDelegate(Map<EStructuralFeature, Function<Object, Object>> delegates) {
		super();
		this.delegates = Objects.requireNonNull(delegates);
	}

	@Override
	public final void prepare() throws InvocationTargetException {
		// NOP
	}

	@Override
	public final Object execute(Object target, Map<String, ?> arguments) throws InvocationTargetException {
		if (target == null) {
			throw new InvocationTargetException(new NullPointerException(Messages.FailFastQuery_e_null_target));
		}

		if (arguments == null) {
			throw new InvocationTargetException(new NullPointerException(Messages.FailFastQuery_e_null_arguments));
		}

		Object feature;
		FeatureKey key = new FeatureKey();
		// The feature is read under the FeatureKey name; a missing entry or a value of any other
		// type ends in the IllegalArgumentException below.
		if ((feature = arguments.get(key.get())) instanceof EStructuralFeature structural) {
			return this.applyDelegate(target, structural);
		}

		throw new InvocationTargetException(new IllegalArgumentException(String.format(Messages.FailFastQuery_e_no_feature, feature)));
	}

	private Object applyDelegate(Object target, EStructuralFeature feature) throws InvocationTargetException {
		Function<Object, Object> delegate;
		if ((delegate = delegates.get(feature)) == null) {
			throw new InvocationTargetException(new NullPointerException(String.format(Messages.FailFastQuery_e_no_delegate, feature)));
		}

		Object value;
		value = delegate.apply(target);
		this.validate(feature, value);
		return value;
	}

	private void validate(EStructuralFeature feature, Object value) throws InvocationTargetException {
		Class<?> type;
		type = feature.getEType().getInstanceClass();
		// A many-valued feature needs a non-null collection whose elements each pass
		// validateElement, so a list [a, null] fails when the lower bound is above zero.
		if (feature.isMany()) {
			if (value == null) {
				// null requires cast anyway
				throw new InvocationTargetException(new ClassCastException(String.format(Messages.FailFastQuery_e_null_value, type)));
			}

			if (value instanceof Collection<?>) {
				for (var element : ((Collection<?>) value)) {
					validateElement(feature, element, type);
				}

				return;
			}

			throw new InvocationTargetException(new ClassCastException(String.format(Messages.FailFastQuery_e_value_type, value, type)));
		}

		// A single-valued feature still accepts a collection of at most one element: an empty one
		// passes, and a one-element one is checked through that element.
		if (value instanceof Collection<?>) {
			// Wrong bounds, just no fail here, but need to check upper bound
			if (((Collection<?>) value).size() > 1) {
				throw new InvocationTargetException(new ClassCastException(String.format(Messages.FailFastQuery_e_value_type, value, type)));
			}

			if (((Collection<?>) value).size() == 1) {
				validateElement(feature, ((Collection<?>) value).toArray()[0], type);
			}

			return;
		}

		validateElement(feature, value, type);
	}

	private static void validateElement(EStructuralFeature feature, Object element, Class<?> type) throws InvocationTargetException {
		if (element == null) {
			// A null element passes only when the feature's lower bound is zero.
			if (feature.getLowerBound() == 0) {
				return;
			}

			// null requires cast anyway
			throw new InvocationTargetException(new ClassCastException(String.format(Messages.FailFastQuery_e_null_value, type)));
		}

		// For a primitive type, the element's class must equal the class of the feature's default
		// value, a wrapper such as Integer for int, so a Long fails there.
		if (type.isPrimitive()) {
			if (!Objects.equals(feature.getDefaultValue().getClass(), element.getClass())) {
				throw new InvocationTargetException(new ClassCastException(String.format(Messages.FailFastQuery_e_value_type, element, type)));
			}

			return;
		}

		// Other types accept any instance of the type or of its subtypes.
		if (!type.isAssignableFrom(element.getClass())) {
			throw new InvocationTargetException(new ClassCastException(String.format(Messages.FailFastQuery_e_value_type, element, type)));
		}
	}

}
