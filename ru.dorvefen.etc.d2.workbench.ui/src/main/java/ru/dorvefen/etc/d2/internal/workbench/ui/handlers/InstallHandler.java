package ru.dorvefen.etc.d2.internal.workbench.ui.handlers;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;

import org.eclipse.ui.handlers.HandlerUtil;

import ru.dorvefen.etc.d2.workbench.ui.actions.OpenInstallWizardAction;

/**
 * Handler of the install command: opens the install wizard for the installable units selected.
 */
public final class InstallHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) {
		new OpenInstallWizardAction(() -> HandlerUtil.getCurrentStructuredSelection(event)).run();
		return null;
	}

}
