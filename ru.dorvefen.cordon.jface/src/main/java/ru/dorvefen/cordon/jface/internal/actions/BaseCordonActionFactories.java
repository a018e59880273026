/*
 * Declarative Services component that tracks every CordonActionFactory service as it comes and
 * goes, and hands out snapshots of the current list.
 */
package ru.dorvefen.cordon.jface.internal.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ReferenceCardinality;
import org.osgi.service.component.annotations.ReferencePolicy;

import ru.dorvefen.cordon.jface.actions.CordonActionFactories;
import ru.dorvefen.cordon.jface.actions.CordonActionFactory;

@Component
public final class BaseCordonActionFactories implements CordonActionFactories {

	/**
	 * Copy-on-write, so binds and unbinds can run while registered() copies the list, without
	 * locking.
	 */
	private final List<CordonActionFactory> registered = new CopyOnWriteArrayList<>();

	@Reference(cardinality = ReferenceCardinality.MULTIPLE, policy = ReferencePolicy.DYNAMIC)
	public void bindCordonActionFactory(CordonActionFactory factory) {
		registered.add(factory);
	}

	/**
	 * DS pairs this with the bind method by its naming rule. It removes the first equal entry.
	 */
	public void unbindCordonActionFactory(CordonActionFactory factory) {
		registered.remove(factory);
	}

	@Override
	public Collection<CordonActionFactory> registered() {
		// Returns a fresh copy that callers may change without affecting later bindings.
		return new ArrayList<>(registered);
	}

}
