package ru.dorvefen.etc.ui.workbench.views.properties;

import org.eclipse.ui.part.IPage;
import org.eclipse.ui.views.properties.IPropertySheetPage;

/**
 * The property sheet pages of one part: creates them, recognises them and disposes them.
 */
public interface PartPropertyPages {

	IPropertySheetPage create();

	boolean contains(IPage page);

	void dispose();

}
