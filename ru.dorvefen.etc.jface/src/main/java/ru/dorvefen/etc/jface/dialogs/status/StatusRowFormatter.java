/*
 * Formats one leaf IStatus as row text: a severity label, the status message and a description of
 * its exception, joined without any separator of their own. The label map is kept in a
 * CachingSupplier field, one per formatter.
 */
package ru.dorvefen.etc.jface.dialogs.status;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.eclipse.core.runtime.IStatus;

import ru.dorvefen.etc.internal.jface.i18n.Messages;
import ru.dorvefen.etc.lang.function.CachingSupplier;

final class StatusRowFormatter implements Function<IStatus, String> {

	private final CachingSupplier<Map<Integer, String>> labels;

	public StatusRowFormatter() {
		this.labels = new CachingSupplier<>(this::createLabels);
	}

	public final String format(IStatus status) {
		// A severity other than the five mapped ones has no label, and string concatenation then
		// writes null in its place.
		return labels.get().get(status.getSeverity()) + status.getMessage() + exceptionText(status.getException());
	}

	private Map<Integer, String> createLabels() {
		Map<Integer, String> result = new HashMap<>();
		result.put(IStatus.OK, Messages.StatusBulletinRow_ok);
		result.put(IStatus.INFO, Messages.StatusBulletinRow_info);
		result.put(IStatus.WARNING, Messages.StatusBulletinRow_warn);
		result.put(IStatus.ERROR, Messages.StatusBulletinRow_error);
		result.put(IStatus.CANCEL, Messages.StatusBulletinRow_calcel);
		return result;
	}

	private static String exceptionText(Throwable e) {
		// Three outcomes: no exception gives the noException text, an exception without a message
		// gives the noMessage text, and otherwise the exception's class name and message fill the
		// template.
		if (e == null) {
			return Messages.StatusBulletinRow_noException;
		}
		if (e.getMessage() == null) {
			return String.format(Messages.StatusBulletinRow_noMessage);
		}
		return String.format(Messages.StatusBulletinRow_exceptionWithMessage, e.getClass().getName(),
				e.getMessage());
	}

	@Override
	public final String apply(IStatus status) {
		// Lets the formatter be used wherever a Function is expected; gives the same result as
		// format.
		return format(status);
	}
}
