/*
 * Looks up the page links recorded for a given referencing preference page.
 */
package ru.dorvefen.etc.ui.workbench.preferences;

import java.util.Collection;

import ru.dorvefen.etc.ui.workbench.PreferencePageIdentity;

public interface ReferencedPages {

	Collection<ReferencedPage> pages(PreferencePageIdentity referencee);

}
