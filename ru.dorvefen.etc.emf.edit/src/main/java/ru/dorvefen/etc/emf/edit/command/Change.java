/*
 * Groups one modification's command stack, the resource it is scoped to, and the objects it
 * touches.
 */
package ru.dorvefen.etc.emf.edit.command;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public interface Change {

	EtcCommandStack stack();

	Resource scope();

	Collection<EObject> objects();

}
