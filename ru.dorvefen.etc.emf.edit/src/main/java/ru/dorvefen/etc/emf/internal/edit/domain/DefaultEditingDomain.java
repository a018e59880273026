/*
 * Editing domain that pairs the given command stack with its own DefaultResourceSet, runs renew
 * callbacks, and keeps a per-resource map of longs exposed through ignored. The getters narrow the
 * base class's stack and resource set to the project's own types. Those casts rely on the
 * constructor having passed an EtcCommandStack and installed the DefaultResourceSet.
 */
package ru.dorvefen.etc.emf.internal.edit.domain;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;

import ru.dorvefen.etc.emf.edit.command.EtcCommandStack;
import ru.dorvefen.etc.emf.edit.domain.EtcEditingDomain;
import ru.dorvefen.etc.emf.edit.domain.EtcResourceSet;
import ru.dorvefen.etc.emf.edit.domain.RenewNotifiersCallback;
import ru.dorvefen.etc.emf.edit.domain.ResourceSetListener;

class DefaultEditingDomain extends AdapterFactoryEditingDomain implements EtcEditingDomain {

	private final Supplier<List<RenewNotifiersCallback>> notifications;
	private final Map<Resource, Long> ignored;

	DefaultEditingDomain(AdapterFactory factories, EtcCommandStack commands,
			Supplier<List<ResourceSetListener>> listeners, Supplier<List<RenewNotifiersCallback>> notifications) {
		super(factories, commands, new HashMap<>());
		// Replaces whatever resource set the superclass holds, so getResourceSet's cast succeeds
		// and resource loads reach the listener supplier.
		this.resourceSet = new DefaultResourceSet(this, listeners);
		this.notifications = Objects.requireNonNull(notifications);
		this.ignored = new LinkedHashMap<>();
	}

	@Override
	public void notifyRenew(Collection<Notifier> input) {
		// The supplier is queried on every call, so the current list of callbacks is used.
		// SafeRunner isolates each callback, so one failing renew does not stop the rest.
		notifications.get().stream().forEach(n -> SafeRunner.run(() -> n.renew(input)));
	}

	@Override
	public EtcCommandStack getCommandStack() {
		return (EtcCommandStack) super.getCommandStack();
	}

	@Override
	public EtcResourceSet getResourceSet() {
		return (EtcResourceSet) super.getResourceSet();
	}

	@Override
	public Map<Resource, Long> ignored() {
		return ignored;
	}

}
