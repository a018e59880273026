package ru.dorvefen.etc.ui.workbench.views.properties;

import org.eclipse.ui.views.properties.IPropertySheetPage;

import ru.dorvefen.etc.ui.workbench.WithEditableContent;

/**
 * Creates the Properties view page for a part; looked up as a workbench service.
 */
public interface PropertySheetPages {

	IPropertySheetPage createPropertyPage(WithEditableContent part);

}
