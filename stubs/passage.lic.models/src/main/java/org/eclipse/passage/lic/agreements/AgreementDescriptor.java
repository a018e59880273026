/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.agreements;

public interface AgreementDescriptor {

	String getIdentifier();

	String getName();

	String getFile();

}
