/*
 * Checks a structured selection obtained from a supplier. An empty selection yields a localized
 * message that includes the context description, and a non-empty one yields no message.
 */
package ru.dorvefen.etc.jface.viewers;

import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;

import ru.dorvefen.etc.equinox.common.checks.BaseCheck;
import ru.dorvefen.etc.internal.jface.i18n.Messages;

public final class SelectionNonEmpty extends BaseCheck<IStructuredSelection> {

	public SelectionNonEmpty(Supplier<IStructuredSelection> structured, String contextDescription) {
		super(structured, contextDescription);
	}

	@Override
	protected final Optional<String> check(IStructuredSelection selection) {
		if (selection.isEmpty()) {
			// The message template gets one argument: the context description passed to the
			// constructor.
			return Optional.of(NLS.bind(Messages.SelectionNonEmpty_e_empty, description()));
		}
		return Optional.empty();
	}

}
