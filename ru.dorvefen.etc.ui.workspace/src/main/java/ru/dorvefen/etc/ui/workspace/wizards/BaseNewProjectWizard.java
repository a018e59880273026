/*
 * Gives project wizards a fixed page sequence: subclasses list their pages, and defineFlow wraps
 * them in a static flow owned by this wizard.
 */
package ru.dorvefen.etc.ui.workspace.wizards;

import java.util.List;

import ru.dorvefen.etc.jface.wizards.DynamicWizardPage;
import ru.dorvefen.etc.jface.wizards.PageFlow;
import ru.dorvefen.etc.workspace.core.operations.StateProjectCreateBase;

public abstract class BaseNewProjectWizard<S extends StateProjectCreateBase> extends BaseNewWizard<S> {

	public BaseNewProjectWizard(S state) {
		super(state);
	}

	@Override
	protected final PageFlow<S> defineFlow() {
		return new PageFlow.Static<>(this, pages());
	}

	protected abstract List<DynamicWizardPage> pages();

}
