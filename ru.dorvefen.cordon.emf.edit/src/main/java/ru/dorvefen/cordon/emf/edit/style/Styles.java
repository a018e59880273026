/*
 * Builds the ErrorStyle result once, at construction; error() returns that same object each time.
 */
package ru.dorvefen.cordon.emf.edit.style;

import org.eclipse.emf.edit.provider.StyledString;

public final class Styles {

	private StyledString.Style error = new ErrorStyle().get();

	public StyledString.Style error() {
		return error;
	}

}
