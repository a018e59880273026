/*
 * Supplies the constant property key "viewpoint"; it holds no state.
 */
package ru.dorvefen.etc.emf.ecore;

import java.util.function.Supplier;

public final class EObjectViewpointProperty implements Supplier<String> {

	@Override
	public final String get() {
		return "viewpoint"; //$NON-NLS-1$
	}
}
