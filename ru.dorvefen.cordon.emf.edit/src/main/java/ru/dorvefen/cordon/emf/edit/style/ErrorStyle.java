/*
 * Supplies an EMF StyledString style with a red foreground colour and an italic font, both given
 * as URIs.
 */
package ru.dorvefen.cordon.emf.edit.style;

import java.util.function.Supplier;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.edit.provider.StyledString;

public final class ErrorStyle implements Supplier<StyledString.Style> {

	/**
	 * rgb(215, 40, 55)
	 */
	@Override
	public StyledString.Style get() {
		// Each get call builds a new Style object.
		return StyledString.Style.newBuilder().setForegroundColor(URI.createURI("color://rgb/215/40/55")) //$NON-NLS-1$
				.setFont(URI.createURI("font:///8/italic/")).toStyle(); //$NON-NLS-1$
	}

}
