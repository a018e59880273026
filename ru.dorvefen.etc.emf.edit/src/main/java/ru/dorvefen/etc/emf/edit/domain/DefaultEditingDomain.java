/*
 * Adapter-factory editing domain wired to the project's command stack and to a DefaultResourceSet
 * built for it. It uses a fresh HashMap as the resource-to-read-only map. Renew callbacks are
 * taken from the supplier anew on each notifyRenew call.
 */
package ru.dorvefen.etc.emf.edit.domain;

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

class DefaultEditingDomain extends AdapterFactoryEditingDomain implements EtcEditingDomain {

	private final Supplier<List<RenewNotifiersCallback>> notifications;
	/**
	 * Insertion-ordered, handed out as is by ignored(), so callers read and change it directly.
	 */
	private final Map<Resource, Long> ignored;

	DefaultEditingDomain(//
			AdapterFactory factories, //
			EtcCommandStack commands, //
			Supplier<List<ResourceSetListener>> listeners, //
			Supplier<List<RenewNotifiersCallback>> notifications) {
		super(factories, commands, new HashMap<>());
		// Passing this domain lets the set's getEditingDomain return this object.
		this.resourceSet = new DefaultResourceSet(this, listeners);
		this.notifications = Objects.requireNonNull(notifications);
		this.ignored = new LinkedHashMap<>();
	}

	@Override
	public void notifyRenew(Collection<Notifier> input) {
		// Each callback runs under SafeRunner, so one that throws is logged and the rest still
		// run.
		notifications.get().stream().forEach(n -> {
			SafeRunner.run(() -> n.renew(input));
		});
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
