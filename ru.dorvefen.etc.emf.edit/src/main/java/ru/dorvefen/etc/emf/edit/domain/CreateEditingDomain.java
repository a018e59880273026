/*
 * Builds a fresh RenewingEditingDomain on each get(), wired to a new EditingDomainCommandStack
 * that reaches the domain through a supplier. The listener, callback and resolution lists are
 * handed over as suppliers, so the domain reads them when it needs them.
 */
package ru.dorvefen.etc.emf.edit.domain;

import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import org.eclipse.emf.common.notify.AdapterFactory;

import ru.dorvefen.etc.emf.edit.EmfEditBundleActivator;

public final class CreateEditingDomain implements Supplier<EtcEditingDomain> {

	private final AdapterFactory factory;
	private final Supplier<List<ResourceSetListener>> listeners;
	private final Supplier<List<RenewNotifiersCallback>> notificatons;
	private final Supplier<List<ResourceResolution>> resolutions;

	public CreateEditingDomain(AdapterFactory factory, Supplier<List<ResourceSetListener>> listeners,
			Supplier<List<RenewNotifiersCallback>> notificatons, Supplier<List<ResourceResolution>> resolutions) {
		this.factory = Objects.requireNonNull(factory);
		this.listeners = Objects.requireNonNull(listeners);
		this.notificatons = Objects.requireNonNull(notificatons);
		this.resolutions = Objects.requireNonNull(resolutions);
	}

	public CreateEditingDomain() {
		// Needs the bundle to be started, because before start get() returns null and this line
		// throws NullPointerException.
		this(EmfEditBundleActivator.get().composedAdapterFactory(), List::of, List::of, List::of);
	}

	@Override
	public final EtcEditingDomain get() {
		// The one-element array lets the lambda refer to the domain before its constructor
		// returns. The stack must not call the supplier during that construction, because it still
		// yields null then.
		final RenewingEditingDomain[] result = new RenewingEditingDomain[1];
		result[0] = new RenewingEditingDomain(factory, new EditingDomainCommandStack(() -> result[0]), listeners,
				notificatons, resolutions);
		return result[0];
	}

}
