/*
 * Converts any Throwable into a CoreException whose status names the caller class given at
 * construction. apply picks the branch. Interruption and OperationCanceledException become CANCEL
 * statuses. An InvocationTargetException is unwrapped to its target. Everything else goes through
 * error, which returns an existing CoreException unchanged and wraps anything else in an ERROR
 * status.
 */
package ru.dorvefen.etc.equinox.common;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;

import ru.dorvefen.etc.equinox.internal.common.Messages;

public final class CoreExceptionAdapter implements Function<Throwable, CoreException> {
	private final Class<?> caller;

	public CoreExceptionAdapter() {
		this(CoreExceptionAdapter.class);
	}

	public CoreExceptionAdapter(Class<?> type) {
		this.caller = Objects.requireNonNull(type);
	}

	@Override
	public final CoreException apply(Throwable e) {
		if (e instanceof InterruptedException || e instanceof OperationCanceledException) {
			return cancel(e);
		}
		if (e instanceof InvocationTargetException) {
			// getTargetException may return null, and error then builds a status with the default
			// message and no cause.
			return error(((InvocationTargetException) e).getTargetException());
		}
		return error(e);
	}

	private CoreException cancel(Throwable e) {
		return new CoreException(
				new Status(IStatus.CANCEL, caller, Status.CANCEL_STATUS.getCode(), e.getMessage(), e));
	}

	private CoreException error(Throwable e) {
		if (e instanceof CoreException) {
			return (CoreException) e;
		}
		// A null throwable, or one whose getMessage returns null, falls back to the localized
		// default; e.g. new RuntimeException() yields that default text.
		String s = Optional.ofNullable(e).map(Throwable::getMessage)
				.orElse(Messages.CoreExceptionAdapter_message_error);
		return new CoreException(new Status(IStatus.ERROR, caller, IStatus.ERROR, s, e));
	}

}
