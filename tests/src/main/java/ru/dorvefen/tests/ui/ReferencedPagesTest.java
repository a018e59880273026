/*
 * Registers two ReferencedPage services for the same referencee, the second before the first, and
 * checks that the ReferencedPages service returns them ordered by their order value and not by
 * registration. Each anonymous page uses its name both as the referenced page id and as its
 * explanation, so the list of explanations shows the order. The registrations are removed in
 * finally, so no other test sees them.
 */
package ru.dorvefen.tests.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceRegistration;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.ui.workbench.PreferencePageIdentity;
import ru.dorvefen.etc.ui.workbench.preferences.ReferencedPage;
import ru.dorvefen.etc.ui.workbench.preferences.ReferencedPages;

/** The DS registry of referenced preference pages, ordered for a referencee. */
final class ReferencedPagesTest {

	@Test
	void registryListsTheReferencedPagesOfAPageInOrder() {
		BundleIdentity bundle = new BundleIdentity("ru.dorvefen.tests"); //$NON-NLS-1$
		PreferencePageIdentity main = new PreferencePageIdentity(bundle, "main"); //$NON-NLS-1$
		BundleContext context = FrameworkUtil.getBundle(getClass()).getBundleContext();
		// Registering the higher order first shows that the registry sorts the pages rather than
		// keeping their arrival order.
		ServiceRegistration<?> second = context.registerService(ReferencedPage.class, page(main, "second", 2), null); //$NON-NLS-1$
		ServiceRegistration<?> first = context.registerService(ReferencedPage.class, page(main, "first", 1), null); //$NON-NLS-1$
		try {
			// Relies on ReferencedPages being registered already. Without it getServiceReference
			// returns null and the test fails.
			ReferencedPages pages = context.getService(context.getServiceReference(ReferencedPages.class));
			assertEquals(List.of("first", "second"), //$NON-NLS-1$ //$NON-NLS-2$
					pages.pages(main).stream().map(ReferencedPage::explanation).toList());
		} finally {
			first.unregister();
			second.unregister();
		}
	}

	/**
	 * Builds a page that refers to the named page in the referencee's bundle; order 1 sorts before
	 * order 2.
	 */
	private static ReferencedPage page(PreferencePageIdentity referencee, String name, int order) {
		return new ReferencedPage() {
			public PreferencePageIdentity referencee() {
				return referencee;
			}

			public PreferencePageIdentity referenced() {
				return new PreferencePageIdentity(referencee.bundle(), name);
			}

			public String explanation() {
				return name;
			}

			public int order() {
				return order;
			}
		};
	}
}
