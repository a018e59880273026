/*
 * Supplies the EMF half of the combined property page. It builds a live-decorated extended
 * property sheet over the part's editing domain and routes selection and action-bar events back
 * into the part.
 */
package ru.dorvefen.etc.ui.workbench.views.properties;

import java.util.List;

import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.view.ExtendedPropertySheetPage;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.part.ShowInContext;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheetPage;

import ru.dorvefen.etc.emf.edit.domain.EtcToAdaptable;
import ru.dorvefen.etc.ui.workbench.WithEditableContent;

public final class DefaultPropertyPages extends BasePropertyPages {

	@Override
	protected IPropertySheetPage createEmfPropertyPage(WithEditableContent part) {
		// The editing domain passed to the page is the one reached through the EtcToAdaptable
		// wrapper, while the part's dialog settings keep its layout state.
		PropertySheetPage page = new ExtendedPropertySheetPage(new EtcToAdaptable(part.getEditingDomain())
				.getEditingDomain(), ExtendedPropertySheetPage.Decoration.LIVE, part.getDialogSettings(), 0, false) {
			
			@Override
			public void setSelectionToViewer(List<?> selection) {
				// Instead of selecting in a viewer, the part is asked to show the chosen objects
				// together with the page's current input.
				part.show(new ShowInContext(getInput(), new StructuredSelection(selection)));
			}

			@Override
			public void setActionBars(IActionBars actions) {
				super.setActionBars(actions);
				// The standard actions are installed first, so the part's own contributions are
				// added on top of them.
				part.contribute(this, actions);
			}
			
		};
		// Property descriptors and values come from the domain's adapter factory.
		page.setPropertySourceProvider(new AdapterFactoryContentProvider(part.getEditingDomain().getAdapterFactory()));
		return page;
	}

}
