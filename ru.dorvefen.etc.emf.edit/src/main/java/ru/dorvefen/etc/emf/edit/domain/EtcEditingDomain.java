/*
 * An EMF editing domain that uses this library's command stack and resource set types. It also
 * exposes its adapter factory, per-resource read-only flags, a map of ignored resources to long
 * values, and notifyRenew for renewed notifiers.
 */
package ru.dorvefen.etc.emf.edit.domain;

import java.util.Collection;
import java.util.Map;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.EditingDomain;

import ru.dorvefen.etc.emf.edit.command.EtcCommandStack;

public interface EtcEditingDomain extends EditingDomain {

	void notifyRenew(Collection<Notifier> notifiers);

	AdapterFactory getAdapterFactory();

	Map<Resource, Boolean> getResourceToReadOnlyMap();

	@Override
	EtcCommandStack getCommandStack();

	@Override
	EtcResourceSet getResourceSet();

	Map<Resource, Long> ignored();

}
