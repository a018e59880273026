/*
 * Creates property sheet pages for one part and remembers each one it hands out. The page set
 * answers whether a page belongs to this part, and dispose releases all pages created so far.
 */
package ru.dorvefen.etc.ui.workbench.views.properties;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.views.properties.IPropertySheetPage;

import ru.dorvefen.etc.ui.workbench.WithEditableContent;

public final class PropertyPageSupport implements PartPropertyPages {
	/**
	 * Holds every page returned by create, since each call builds a new page.
	 */
	private final Set<IPropertySheetPage> properties = new HashSet<>();
	private final WithEditableContent target;
	
	public PropertyPageSupport(WithEditableContent target) { 
		this.target = target;
	}
	
	@Override
	public IPropertySheetPage create() {
		return newPropertySheetPage();
	}
	
	@Override
	public boolean contains(IPage page) {
		return properties.contains(page);
	}
	
	@Override
	public void dispose() {
		properties.forEach(IPage::dispose);
	}
	
	private IPropertySheetPage newPropertySheetPage() {
		IPropertySheetPage page = createPropertySheetPage();
		properties.add(page);
		return page;
	}

	private IPropertySheetPage createPropertySheetPage() {
		// A PropertySheetPages service registered in the workbench takes precedence; if the lookup
		// returns null, DefaultPropertyPages is used instead.
		return Optional.ofNullable(PlatformUI.getWorkbench().getService(PropertySheetPages.class)).orElseGet(DefaultPropertyPages::new)
				.createPropertyPage(target);
	}
	
}
