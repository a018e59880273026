/*
 * Keeps, for a resource set, a map from each resource to its latest non-OK diagnostic and runs a
 * callback whenever an entry is revisited. A change to a resource's loaded flag, errors or
 * warnings re-analyzes that resource. Detaching from a resource drops its entry. An explicit
 * report overwrites the entry with a diagnostic that includes the exception. summarize merges all
 * entries under one root whose severity rises with its children.
 */
package ru.dorvefen.etc.emf.edit.domain;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EContentAdapter;

import ru.dorvefen.etc.emf.edit.EmfEdit;

final class DomainDiagnostic extends EContentAdapter {

	private final EtcEditingDomain domain;
	private final Runnable notify;
	private final Map<Resource, Diagnostic> diagnostics;

	DomainDiagnostic(EtcEditingDomain domain, Runnable notify) {
		this.diagnostics = new LinkedHashMap<>();
		this.domain = Objects.requireNonNull(domain);
		this.notify = Objects.requireNonNull(notify);
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Resource notifications never reach the base class, and setTarget below does not walk the
		// contents, so the adapter stays at the set and resource level.
		if (notification.getNotifier() instanceof Resource) {
			switch (notification.getFeatureID(Resource.class)) {
			case Resource.RESOURCE__IS_LOADED:
			case Resource.RESOURCE__ERRORS:
			case Resource.RESOURCE__WARNINGS:
				Resource res = (Resource) notification.getNotifier();
				// drop null entries from the resource errors before analysis
				new LinkedList<Resource.Diagnostic>(res.getErrors()) //
						.stream() //
						.filter(Objects::isNull) //
						.forEach(res.getErrors()::remove);
				// With no exception and empty error and warning lists this is OK_INSTANCE, which
				// removes the entry.
				Diagnostic diagnostic = new ResourceDiagnostic().analyze(res, null);
				if (diagnostic.getSeverity() != Diagnostic.OK) {
					diagnostics.put(res, diagnostic);
				} else {
					diagnostics.remove(res);
				}
				// Runs even when the entry did not change.
				notifyChanged();
				break;
			default:
				break;
			}
		} else {
			super.notifyChanged(notification);
		}
	}
	
	@Override
    protected void setTarget(Resource target) 
    {
      // Attaches to the resource alone, without adapting its contents.
      basicSetTarget(target);
    }
	
	@Override
	protected void unsetTarget(Resource target) 
    {
      basicUnsetTarget(target);
      diagnostics.remove(target);
      notifyChanged();
    }

	private void notifyChanged() {
		notify.run();
	}

	void report(Resource resource, Exception exception) {
		// Stored whatever its severity; an OK result is skipped by summarize and ignored by
		// anyError.
		diagnostics.put(resource, new ResourceDiagnostic().analyze(resource, exception));
		notifyChanged();
	}

	boolean anyError(Resource resource) {
		// A null resource or one with no entry gives false.
		return Optional.ofNullable(resource) //
				.map(diagnostics::get) //
				.map(Diagnostic::getSeverity) //
				.filter(s -> s.intValue() == Diagnostic.ERROR) //
				.isPresent();
	}

	public BasicDiagnostic summarize() {
		// Example: WARNING for A and ERROR for B give a root of severity ERROR holding both; with
		// no entries the root stays OK and childless.
		BasicDiagnostic summary = new BasicDiagnostic(//
				Diagnostic.OK, //
				EmfEdit.qualifier.symbolic(), //
				Diagnostic.OK, //
				null, //
				new Object[] { domain.getResourceSet() });
		diagnostics.values().stream() //
				.filter(d -> d.getSeverity() != Diagnostic.OK) //
				.forEach(summary::add); //
		return summary;
	}

}
