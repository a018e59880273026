/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.features;

public interface FeatureDescriptor {

	String getIdentifier();

	String getName();

}
