/*
 * Builds a fresh editing domain, with its own new command stack, each time get is called. The
 * adapter factory and both listener suppliers given at construction are shared by every domain
 * built.
 */
package ru.dorvefen.etc.emf.internal.edit.domain;

import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import org.eclipse.emf.common.notify.AdapterFactory;

import ru.dorvefen.etc.emf.edit.domain.EtcEditingDomain;
import ru.dorvefen.etc.emf.edit.domain.RenewNotifiersCallback;
import ru.dorvefen.etc.emf.edit.domain.ResourceSetListener;

public final class CreateEditingDomain implements Supplier<EtcEditingDomain> {

	private final AdapterFactory factory;
	private final Supplier<List<ResourceSetListener>> listeners;
	private final Supplier<List<RenewNotifiersCallback>> notificatons;

	public CreateEditingDomain(AdapterFactory factory, Supplier<List<ResourceSetListener>> listeners,
			Supplier<List<RenewNotifiersCallback>> notificatons) {
		this.factory = Objects.requireNonNull(factory);
		this.listeners = Objects.requireNonNull(listeners);
		this.notificatons = Objects.requireNonNull(notificatons);
	}

	@Override
	public EtcEditingDomain get() {
		// The one-slot array lets the stack's supplier refer to a domain that does not exist yet.
		// The stack must not invoke that supplier during its own construction, because the slot is
		// still null until the assignment finishes.
		DefaultEditingDomain[] domains = new DefaultEditingDomain[1];
		domains[0] = new DefaultEditingDomain(factory,
				new DefaultCommandStack(() -> domains[0]), listeners, notificatons);
		return domains[0];
	}

}
