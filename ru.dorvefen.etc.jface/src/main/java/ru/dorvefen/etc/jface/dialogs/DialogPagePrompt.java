/*
 * Turns each IStatus it receives into dialog page text. OK shows the supplied prompt, INFO and
 * WARNING show the status text as a message with the matching icon, and every other severity shows
 * the status text as the error message. The non-error cases clear any error first, so the message
 * becomes visible again.
 */
package ru.dorvefen.etc.jface.dialogs;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.DialogPage;

/**
 * Utility that passes {@link IStatus} via {@link Consumer} interface as prompt/error message
 * to show as {@link DialogPage} parameters, both message and error message depending on the
 * status severity.
 */
public final class DialogPagePrompt implements Consumer<IStatus> {

	private final Consumer<String> error;
	private final BiConsumer<String, Integer> message;
	private final Supplier<String> prompt;

	public DialogPagePrompt(DialogPage page, Supplier<String> prompt) {
		// page::setMessage binds to DialogPage.setMessage(String, int) through Integer unboxing.
		this(prompt, page::setMessage, page::setErrorMessage);
	}

	public DialogPagePrompt(Supplier<String> prompt, BiConsumer<String, Integer> message, Consumer<String> error) {
		this.error = error;
		this.message = message;
		this.prompt = prompt;
	}

	@Override
	public final void accept(IStatus status) {
		switch (status.getSeverity()) {
		case IStatus.OK:
			showPrompt();
			break;
		case IStatus.CANCEL:
			showError(status.getMessage());
			break;
		case IStatus.ERROR:
			showError(status.getMessage());
			break;
		case IStatus.INFO:
			showInformation(status.getMessage());
			break;
		default:
			showError(status.getMessage());
			break;
		case IStatus.WARNING:
			showWarning(status.getMessage());
			break;
		}
	}

	private void showPrompt() {
		error.accept(null);
		// IStatus.OK, INFO and WARNING (0, 1, 2) have the same values as IMessageProvider.NONE,
		// INFORMATION and WARNING, so the severity can be passed straight on as the message type;
		// the prompt supplier is read again on each OK status.
		message.accept(prompt.get(), IStatus.OK);
	}

	private void showInformation(String statusMessage) {
		error.accept(null);
		message.accept(statusMessage, IStatus.INFO);
	}

	private void showWarning(String statusMessage) {
		error.accept(null);
		message.accept(statusMessage, IStatus.WARNING);
	}

	private void showError(String statusMessage) {
		// Only the error is set; the previous message is left unchanged underneath it.
		error.accept(statusMessage);
	}

}
