/*
 * Describes a link from one preference page to another, with explanation text and an integer
 * order.
 */
package ru.dorvefen.etc.ui.workbench.preferences;

import ru.dorvefen.etc.ui.workbench.PreferencePageIdentity;

public interface ReferencedPage {

	PreferencePageIdentity referencee();

	PreferencePageIdentity referenced();

	String explanation();

	int order();

}
