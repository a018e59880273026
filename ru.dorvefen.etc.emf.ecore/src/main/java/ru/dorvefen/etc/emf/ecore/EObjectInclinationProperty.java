/*
 * Supplies the constant property key "inclination" on every call to get and holds no state.
 */
package ru.dorvefen.etc.emf.ecore;

import java.util.function.Supplier;

/**
 * See {@link EObjectInclinationService}
 */
public final class EObjectInclinationProperty implements Supplier<String> {

	@Override
	public final String get() {
		return "inclination"; //$NON-NLS-1$
	}
}
