/*
 * Collects every ReferencedPage that the declarative services runtime binds, and answers which of
 * them point at a given preference page. Pages are added and removed as services come and go.
 */
package ru.dorvefen.etc.ui.internal.workbench.preferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ReferenceCardinality;

import ru.dorvefen.etc.ui.workbench.PreferencePageIdentity;
import ru.dorvefen.etc.ui.workbench.preferences.ReferencedPage;
import ru.dorvefen.etc.ui.workbench.preferences.ReferencedPages;

@Component
public final class BaseReferencedPages implements ReferencedPages {

	private final List<ReferencedPage> pages;

	public BaseReferencedPages() {
		pages = new ArrayList<>();
	}

	@Reference(cardinality = ReferenceCardinality.MULTIPLE)
	public final void bindReferencedPage(ReferencedPage referenced) {
		pages.add(referenced);
	}

	public final void unbindReferencedPage(ReferencedPage referenced) {
		pages.remove(referenced);
	}

	@Override
	public final Collection<ReferencedPage> pages(PreferencePageIdentity referencee) {
		// Pages are kept only when their referencee equals the one asked for, then sorted
		// ascending by order. Orders 20 and 10 come out as 10, 20, and equal orders keep binding
		// order. The result is an unmodifiable list.
		return pages.stream().filter(p -> referencee.equals(p.referencee())).sorted(new ReferencedPageOrder())
				.toList();
	}
}
