/*
 * Action that opens the workbench import wizard by running the standard import command, shown with
 * the IDE plug-in's import icon.
 */
package ru.dorvefen.etc.ui.workspace.actions;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.plugin.AbstractUIPlugin;

import ru.dorvefen.etc.ui.internal.workspace.Messages;

public final class ImportAction extends Action {

	public ImportAction() {
		setText(Messages.ImportAction_text);
		setToolTipText(Messages.ImportAction_tooltip);
		//@formatter:off
		setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin(
				"org.eclipse.ui.ide", //$NON-NLS-1$
				"icons/full/etool16/import_wiz.png")); //$NON-NLS-1$
		//@formatter:on
	}

	@Override
	public final void run() {
		try {
			// Any exception, such as the command being undefined, disabled or unhandled, is
			// written to this bundle's log instead of reaching the caller.
			PlatformUI.getWorkbench().getService(IHandlerService.class).executeCommand("org.eclipse.ui.file.import", //$NON-NLS-1$
					null);
		} catch (Exception e) {
			Platform.getLog(getClass()).error("Failed to execute import", e); //$NON-NLS-1$
		}
	}
}
