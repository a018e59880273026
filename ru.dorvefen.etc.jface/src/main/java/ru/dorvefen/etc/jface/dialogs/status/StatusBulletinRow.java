/*
 * Formats an IStatus as one line of text: a localized severity label, then the status message,
 * then a description of its attached throwable. The severity-to-label map comes from a caching
 * supplier, which is handed the map factory and reused on each apply.
 */
package ru.dorvefen.etc.jface.dialogs.status;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.eclipse.core.runtime.IStatus;

import ru.dorvefen.etc.internal.jface.i18n.Messages;
import ru.dorvefen.etc.lang.function.CachingSupplier;

final class StatusBulletinRow implements Function<IStatus, String> {

	private final CachingSupplier<Map<Integer, String>> severities;

	public StatusBulletinRow() {
		// The method reference is passed here, not called, so the map is built when the supplier
		// first asks for it.
		this.severities = new CachingSupplier<>(this::severityNames);
	}

	@Override
	public String apply(IStatus status) {
		// The three parts are joined with no separators, so any spacing must come from the message
		// resources.
		return severities.get().get(Integer.valueOf(status.getSeverity())) + status.getMessage() + exception(status.getException());
	}

	private Map<Integer, String> severityNames() {
		Map<Integer, String> names = new HashMap<>();
		names.put(Integer.valueOf(IStatus.OK), Messages.StatusBulletinRow_ok);
		names.put(Integer.valueOf(IStatus.INFO), Messages.StatusBulletinRow_info);
		names.put(Integer.valueOf(IStatus.WARNING), Messages.StatusBulletinRow_warn);
		names.put(Integer.valueOf(IStatus.ERROR), Messages.StatusBulletinRow_error);
		names.put(Integer.valueOf(IStatus.CANCEL), Messages.StatusBulletinRow_calcel);
		return names;
	}

	/**
	 * A missing throwable, a throwable without a message, and one with a message each get their
	 * own resource text. Only the last one includes the class name.
	 */
	private String exception(Throwable e) {
		if (e == null) {
			return Messages.StatusBulletinRow_noException;
		}
		if (e.getMessage() == null) {
			return String.format(Messages.StatusBulletinRow_noMessage);
		}
		return String.format(Messages.StatusBulletinRow_exceptionWithMessage, e.getClass().getName(), e.getMessage());
	}

}
