/*
 * Relays modification events from an editing domain's command stack to its own subscribers.
 * withSource registers this box as a listener on the stack, and each dirty, clean and saved call
 * is forwarded to every subscriber. Subclasses call withSource to attach themselves and own the
 * dirty list.
 */
package ru.dorvefen.etc.emf.edit.domain;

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

public abstract class CommandStackRadioBox implements CommandStackRadio, ModificationListener {

	/**
	 * A set, so a listener subscribed twice still gets each event once; delivery order is not
	 * fixed.
	 */
	private final Set<ModificationListener> listeners = new HashSet<>();

	/**
	 * Never filled here; subclasses decide its contents.
	 */
	protected final List<Change> dirty = new ArrayList<>();

	protected final void withSource(EtcEditingDomain domain) {
		withCommandStack(domain.getCommandStack());
	}

	private void withCommandStack(EtcCommandStack stack) {
		// Removing before adding avoids a second registration when withSource is called again for
		// the same stack.
		stack.removeModificationListener(this);
		stack.addModificationListener(this);
	}

	@Override
	public void dirty(Collection<Change> changes) {
		// Listeners must not subscribe or unsubscribe from inside these callbacks, because the
		// HashSet is iterated directly.
		listeners.forEach(listener -> listener.dirty(changes));
	}

	@Override
	public void clean(Collection<Change> changes) {
		listeners.forEach(listener -> listener.clean(changes));
	}
	
	@Override
	public void saved(Collection<Resource> resources) {
		listeners.forEach(listener -> listener.saved(resources));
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
