/*
 * Menu action standing in for a workbench command given by id. It takes its label from the
 * command's name and its icon from the CordonJfacePlugin image registry. Running it asks the
 * handler service to execute the command. Errors from lookup or execution are printed and not
 * rethrown.
 */
package ru.dorvefen.cordon.ui.workbench.actions;

import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.common.NotDefinedException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;

import ru.dorvefen.cordon.jface.CordonJfacePlugin;
import ru.dorvefen.cordon.jface.actions.CordonActionFactory;

public final class CommandDelegateAction extends Action {

	private final String command;

	public CommandDelegateAction(CordonActionFactory.Action action) {
		this(action.command(), action.image());
	}

	public CommandDelegateAction(String command, String image) {
		this.command = command;
		setImageDescriptor(image(image));
		stealName();
	}

	@Override
	public void runWithEvent(Event event) {
		IHandlerService service = PlatformUI.getWorkbench().getService(IHandlerService.class);
		try {
			// The triggering event, or null when called through run(), is passed on to the
			// handler.
			service.executeCommand(command, event);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		runWithEvent(null);
	}

	private ImageDescriptor image(String key) {
		return CordonJfacePlugin.instance().images().getDescriptor(key);
	}

	private void stealName() {
		Command cmd = PlatformUI.getWorkbench() //
				.getService(ICommandService.class) //
				.getCommand(command);
		try {
			// If the command is not defined, getName throws and the action keeps no label.
			setText(cmd.getName());
		} catch (NotDefinedException e) {
			e.printStackTrace();
		}
	}
}
