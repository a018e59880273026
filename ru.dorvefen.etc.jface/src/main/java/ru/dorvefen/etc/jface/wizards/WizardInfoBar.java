/*
 * Sets an error message on, or clears the message of, the wizard's container when it is a
 * TitleAreaDialog; otherwise both calls do nothing.
 */
package ru.dorvefen.etc.jface.wizards;

import java.util.Optional;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardContainer;

public final class WizardInfoBar {

	private final IWizard wizard;

	public WizardInfoBar(IWizard wizard) {
		this.wizard = wizard;
	}

	public final void installError(String error) {
		infoBar().ifPresent(dialog -> dialog.setErrorMessage(error));
	}

	public final void wipe() {
		// Resets only the plain message, not an error set by installError.
		infoBar().ifPresent(dialog -> dialog.setMessage(""));
	}

	private Optional<TitleAreaDialog> infoBar() {
		// Looked up on each call, so a wizard not yet placed in a dialog yields empty.
		IWizardContainer container = wizard.getContainer();
		if (container instanceof TitleAreaDialog) {
			TitleAreaDialog dialog = (TitleAreaDialog) container;
			return Optional.of(dialog);
		}
		return Optional.empty();
	}
}
