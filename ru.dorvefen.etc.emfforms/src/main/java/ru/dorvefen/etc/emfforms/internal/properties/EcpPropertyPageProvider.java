/*
 * Registers as an OSGi declarative service under PropertySheetPages and supplies EMF Forms
 * property sheet pages through the BasePropertyPages hook.
 */
package ru.dorvefen.etc.emfforms.internal.properties;

import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.osgi.service.component.annotations.Component;

import ru.dorvefen.etc.ui.workbench.WithEditableContent;
import ru.dorvefen.etc.ui.workbench.views.properties.BasePropertyPages;
import ru.dorvefen.etc.ui.workbench.views.properties.PropertySheetPages;

@Component(service = PropertySheetPages.class)
public final class EcpPropertyPageProvider extends BasePropertyPages {

	@Override
	protected IPropertySheetPage createEmfPropertyPage(WithEditableContent part) {
		// Each call returns a new page with its own view cache and holding shell; the part
		// argument is not used.
		return new EMFFormsPropertySheetPage();
	}

}
