/*
 * Relays modification events from an editing domain's command stack to this object's own
 * subscribers. A subclass calls withSource to register this object on the domain's stack. After
 * that, each dirty, clean or saved callback is passed on unchanged to every subscribed listener.
 */
package ru.dorvefen.etc.emf.internal.edit.domain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.resource.Resource;

import ru.dorvefen.etc.emf.edit.command.Change;
import ru.dorvefen.etc.emf.edit.command.CommandStackRadio;
import ru.dorvefen.etc.emf.edit.command.EtcCommandStack;
import ru.dorvefen.etc.emf.edit.command.ModificationListener;
import ru.dorvefen.etc.emf.edit.domain.EtcEditingDomain;

public abstract class CommandStackRadioBox implements ModificationListener, CommandStackRadio {

	/**
	 * Because this is a set, subscribing the same listener twice still delivers each event to it
	 * only once. Delivery follows hash order, not subscription order.
	 */
	private final Set<ModificationListener> listeners = new HashSet<>();
	/**
	 * List of changes which are currently not saved
	 */
	protected final List<Change> dirty = new ArrayList<>();

	protected final void withSource(EtcEditingDomain domain) {
		withCommandStack(domain.getCommandStack());
	}

	private void withCommandStack(EtcCommandStack commands) {
		// Removing first means a repeated withSource for the same stack does not leave this object
		// registered twice.
		commands.removeModificationListener(this);
		commands.addModificationListener(this);
	}

	@Override
	public void dirty(Collection<Change> changes) {
		listeners.forEach(l -> l.dirty(changes));
	}

	@Override
	public void clean(Collection<Change> changes) {
		listeners.forEach(l -> l.clean(changes));
	}

	@Override
	public void saved(Collection<Resource> resources) {
		listeners.forEach(l -> l.saved(resources));
	}

	@Override
	public final void subscribe(ModificationListener listener) {
		listeners.add(listener);
	}

	@Override
	public final void unsubscribe(ModificationListener listener) {
		listeners.remove(listener);
	}

}
