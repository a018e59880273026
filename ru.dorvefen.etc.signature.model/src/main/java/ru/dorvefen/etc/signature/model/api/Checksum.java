/*
 * EMF model object that carries one string checksum value.
 */
package ru.dorvefen.etc.signature.model.api;

import org.eclipse.emf.ecore.EObject;

public interface Checksum extends EObject {

	String getValue();

	void setValue(String value);

}
