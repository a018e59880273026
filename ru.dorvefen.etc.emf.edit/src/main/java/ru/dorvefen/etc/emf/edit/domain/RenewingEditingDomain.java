/*
 * Editing domain that installs a DiagnosticResourceSet, keeps a per-resource read-only map,
 * answers delete requests with its own command, and passes renew notifications to callbacks that
 * it obtains from a supplier at call time.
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
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.DeleteCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;

import ru.dorvefen.etc.emf.edit.command.EtcCommandStack;

class RenewingEditingDomain extends AdapterFactoryEditingDomain implements EtcEditingDomain {

	private final Supplier<List<RenewNotifiersCallback>> renewCallbacks;
	private final Map<Resource, Long> resourceStamps;

	RenewingEditingDomain(AdapterFactory adapterFactory, EditingDomainCommandStack commandStack, Supplier<List<ResourceSetListener>> listeners, Supplier<List<RenewNotifiersCallback>> callbacks, Supplier<List<ResourceResolution>> resolutions) {
		// The map given here holds read-only flags per resource; the resource set built by the
		// superclass is then replaced by one bound to this domain.
		super(adapterFactory, commandStack, new HashMap<Resource, Boolean>());
		this.resourceSet = new DiagnosticResourceSet(this, listeners, resolutions);
		this.renewCallbacks = Objects.requireNonNull(callbacks);
		this.resourceStamps = new LinkedHashMap<>();
	}

	@Override
	public void notifyRenew(Collection<Notifier> oldScope) {
		renewCallbacks.get()
			.stream()
			.forEach(c -> SafeRunner.run(() -> c.renew(oldScope)));
	}

	@Override
	public EtcCommandStack getCommandStack() {
		// The cast relies on the stack passed to the constructor.
		return (EtcCommandStack) super.getCommandStack();
	}

	@Override
	public EtcResourceSet getResourceSet() {
		return (EtcResourceSet) super.getResourceSet();
	}

	@Override
	public Map<Resource, Long> ignored() {
		// Returns the live map, so callers' puts and removes persist; entries keep insertion
		// order.
		return resourceStamps;
	}

	@Override
	public Command createCommand(Class<? extends Command> commandClass, CommandParameter commandParameter) {
		// Only a request for exactly DeleteCommand is redirected; any other class, subclasses
		// included, goes to the default.
		if (DeleteCommand.class == commandClass) {
			return new DeleteCommandDerived(this, commandParameter.getCollection());
		}
		return super.createCommand(commandClass, commandParameter);
	}
}
