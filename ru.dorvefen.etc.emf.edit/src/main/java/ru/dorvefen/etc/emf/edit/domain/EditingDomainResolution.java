/*
 * Gives the editing domain for a scope URI.
 */
package ru.dorvefen.etc.emf.edit.domain;

import org.eclipse.emf.common.util.URI;

public interface EditingDomainResolution {

	EtcEditingDomain domain(URI scope);

}
