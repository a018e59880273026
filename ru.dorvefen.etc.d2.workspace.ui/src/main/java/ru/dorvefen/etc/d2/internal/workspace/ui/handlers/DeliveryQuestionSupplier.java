/*
 * Asks the user a yes/no delivery question from any thread by opening the dialog synchronously on
 * the shell's display thread and returning the answer.
 */
package ru.dorvefen.etc.d2.internal.workspace.ui.handlers;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public final class DeliveryQuestionSupplier implements Supplier<Boolean> {

	private final Shell shell;
	/**
	 * Written on the UI thread and read by the calling thread after syncExec returns; stays false
	 * until a question is answered yes.
	 */
	private final AtomicBoolean answer = new AtomicBoolean(false);

	public DeliveryQuestionSupplier(Shell shell) {
		this.shell = shell;
	}

	@Override
	public final Boolean get() {
		shell.getDisplay().syncExec(() -> showQuestion());
		return answer.get();
	}

	private void showQuestion() {
		answer.set(MessageDialog.openQuestion(shell, //
				Messages.DeliveryQuestion_title, //
				Messages.DeliveryQuestion_message));
	}

}
