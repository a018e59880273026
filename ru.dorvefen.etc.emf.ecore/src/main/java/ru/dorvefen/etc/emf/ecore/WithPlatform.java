/*
 * Reports whether this class was loaded inside an OSGi framework, because FrameworkUtil finds no
 * bundle, and returns null, when running outside one.
 */
package ru.dorvefen.etc.emf.ecore;

import java.util.function.Supplier;

import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public final class WithPlatform implements Supplier<Boolean> {

	@Override
	public final Boolean get() {
		Bundle bundle = FrameworkUtil.getBundle(this.getClass());
		if (bundle != null) {
			return Boolean.TRUE;
		}

		return Boolean.FALSE;
	}

}
