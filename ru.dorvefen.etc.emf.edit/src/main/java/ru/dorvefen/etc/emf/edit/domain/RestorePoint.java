/*
 * Marks a point on a domain's command stack by executing a labelled IdentityCommand. revert later
 * asks the stack to discard changes with respect to that same command object, so make must run
 * before revert.
 */
package ru.dorvefen.etc.emf.edit.domain;

import org.eclipse.emf.common.command.IdentityCommand;
import org.eclipse.emf.ecore.EObject;

public final class RestorePoint {

	private final IdentityCommand restore;
	private final EtcEditingDomain domain;

	public RestorePoint(EObject object) {
		this(new EObjectEditingDomain().apply(object));
	}

	public RestorePoint(EtcEditingDomain domain) {
		this.domain = domain;
		// The label carries the creation time in milliseconds; revert passes this same command
		// object to the stack.
		this.restore = new IdentityCommand("restore-" + System.currentTimeMillis());
	}

	public final RestorePoint make() {
		domain.getCommandStack().execute(restore);
		return this;
	}

	public final void revert() {
		domain.getCommandStack().discardChanges(restore);
	}

}
