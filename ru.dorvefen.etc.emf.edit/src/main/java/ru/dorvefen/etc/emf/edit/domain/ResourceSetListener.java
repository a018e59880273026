/*
 * Says whether it is interested in an object and is handed loaded objects.
 */
package ru.dorvefen.etc.emf.edit.domain;

import org.eclipse.emf.ecore.EObject;

public interface ResourceSetListener {

	boolean interested(EObject object);

	void loaded(EObject object);

}
