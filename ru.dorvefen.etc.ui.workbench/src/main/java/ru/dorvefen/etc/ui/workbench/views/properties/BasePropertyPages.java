/*
 * Pairs a standard platform property sheet with an EMF page that subclasses supply, and wraps both
 * into one page for a part.
 */
package ru.dorvefen.etc.ui.workbench.views.properties;

import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheetPage;

import ru.dorvefen.etc.ui.workbench.WithEditableContent;

public abstract class BasePropertyPages implements PropertySheetPages {
	
	@Override
	public final IPropertySheetPage createPropertyPage(WithEditableContent part) {
		// Final, so every subclass yields the same combined page and only chooses the EMF half.
		return new PlatformAndEmfPropertyPage(new PropertySheetPage(), createEmfPropertyPage(part), part);
	}
	
	protected abstract IPropertySheetPage createEmfPropertyPage(WithEditableContent part);

}
