/*
 * State property whose key is the constant string project_name.
 */
package ru.dorvefen.etc.workspace.core.operations;

import ru.dorvefen.etc.equinox.common.State;

public record ProjectName() implements State.Property {

	@Override
	public final String get() {
		return "project_name"; //$NON-NLS-1$
	}

}
