/*
 * A callback that is told which notifiers were renewed; as a supplier it also yields a list of
 * further callbacks of its own kind.
 */
package ru.dorvefen.etc.emf.edit.domain;

import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.emf.common.notify.Notifier;

public interface RenewNotifiersCallback extends Supplier<List<RenewNotifiersCallback>> {

	void renew(Collection<Notifier> notifiers);

}
