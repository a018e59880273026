/*
 * A DeleteCommand that finds references to the deleted objects with
 * UsageCrossReferencerIgnoreDerived over the domain's resource set. The references that class
 * reports are the ones removed along with the objects.
 */
package ru.dorvefen.etc.emf.edit.domain;

import java.util.Collection;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.DeleteCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

import ru.dorvefen.etc.emf.ecore.dvt.UsageCrossReferencerIgnoreDerived;

public final class DeleteCommandDerived extends DeleteCommand {

	public DeleteCommandDerived(EditingDomain domain, Collection<?> collection) {
		super(domain, collection);
	}

	@Override
	protected final Map<EObject, Collection<EStructuralFeature.Setting>> findReferences(Collection<EObject> collection) {
		// Scans the whole resource set on every call.
		return new UsageCrossReferencerIgnoreDerived(domain.getResourceSet()).findAllUsage(collection);
	}

}
