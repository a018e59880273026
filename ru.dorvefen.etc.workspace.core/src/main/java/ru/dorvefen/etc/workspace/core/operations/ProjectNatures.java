/*
 * State property whose key is the constant string project_natures.
 */
package ru.dorvefen.etc.workspace.core.operations;

import ru.dorvefen.etc.equinox.common.State;

public record ProjectNatures() implements State.Property {

	@Override
	public final String get() {
		return "project_natures"; //$NON-NLS-1$
	}

}
