/*
 * State property whose key is the constant string project_location.
 */
package ru.dorvefen.etc.workspace.core.operations;

import ru.dorvefen.etc.equinox.common.State;

public record ProjectLocation() implements State.Property {

	@Override
	public final String get() {
		return "project_location"; //$NON-NLS-1$
	}

}
