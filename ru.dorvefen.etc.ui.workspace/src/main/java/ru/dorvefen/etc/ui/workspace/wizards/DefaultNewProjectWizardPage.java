/*
 * A plain new-project page: it has only the base page's name and location fields, with no extra
 * controls, no extra checks and nothing extra to contribute. It reports itself as the last page
 * and takes no interest in state property changes.
 */
package ru.dorvefen.etc.ui.workspace.wizards;

import java.util.List;
import java.util.Optional;

import org.eclipse.swt.widgets.Composite;

import ru.dorvefen.etc.equinox.common.State;
import ru.dorvefen.etc.equinox.common.checks.Check;
import ru.dorvefen.etc.ui.internal.workspace.Messages;
import ru.dorvefen.etc.workspace.core.operations.StateProjectCreateBase;

public final class DefaultNewProjectWizardPage extends BaseNewProjectWizardPage<StateProjectCreateBase> {

	public DefaultNewProjectWizardPage(StateProjectCreateBase state) {
		this(state, Optional.empty());
	}

	public DefaultNewProjectWizardPage(StateProjectCreateBase state, Optional<String> initialName) {
		// The class name serves as the page id.
		super(DefaultNewProjectWizardPage.class.getName(), state, initialName);
		setTitle(Messages.DefaultNewProjectWizardPage_title);
	}

	@Override
	protected final void createOtherControls(Composite parent) {
		// no panel
	}

	@Override
	protected final List<Check> checkOtherControls() {
		return List.of();
	}

	@Override
	protected final void contributeOtherControls() {
	}

	@Override
	protected final String prompt() {
		return Messages.DefaultNewProjectWizardPage_prompt;
	}

	@Override
	protected final boolean last() {
		return true;
	}

	@Override
	protected final void update(State.Property update) {
	}

	@Override
	protected final boolean interested(State.Property update) {
		// Reports no interest in any property, and update does nothing anyway.
		return false;
	}
}
