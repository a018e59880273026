/*
 * Adds decorations to an object's styled label text in place; Empty is the no-op implementation
 * used when no decoration applies.
 */
package ru.dorvefen.etc.emf.edit.decoration;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.StyledString;

public interface StyledLabelDecoration {

	void decorate(EObject object, StyledString text);

	final class Empty implements StyledLabelDecoration {

		@Override
		public final void decorate(EObject object, StyledString text) {
			// do nothing
		}

	}

}
