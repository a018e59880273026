// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.emf;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The contents of one domain's model files, by identifier; an OSGi service with the property
 * {@value #DOMAIN_NAME} naming the domain.
 */
public interface EditingDomainRegistry<T> {

	String DOMAIN_NAME = "org.eclipse.passage.lic.emf.edit.domain.name"; //$NON-NLS-1$
	String FILE_EXTENSION = "org.eclipse.passage.lic.emf.edit.file.extension"; //$NON-NLS-1$

	String getFileExtension();

	Class<T> getContentClass();

	String resolveIdentifier(T content);

	void registerContent(T content);

	void unregisterContent(String identifier);

	EClass getContentClassifier();

	EStructuralFeature getContentIdentifierAttribute();

	EStructuralFeature getContentNameAttribute();

}
