/*
 * Wizard page whose subclasses must also supply an init step beyond construction.
 */
package ru.dorvefen.etc.jface.wizards;

import org.eclipse.jface.wizard.WizardPage;

public abstract class TwoPhaseWizardPage extends WizardPage {

	protected TwoPhaseWizardPage(String pageName) {
		super(pageName);
	}

	public abstract void init();

}
