/*
 * Page contract: contribute runs on Next and Finish, and discard runs when slots are cleared.
 */
package ru.dorvefen.etc.jface.wizards;

import org.eclipse.jface.wizard.IWizardPage;

public interface DynamicWizardPage extends IWizardPage {

	void contribute();

	void discard();

}
