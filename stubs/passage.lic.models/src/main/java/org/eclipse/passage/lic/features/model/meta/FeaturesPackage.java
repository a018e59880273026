/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.features.model.meta;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.passage.lic.features.model.impl.FeaturesPackageImpl;

public interface FeaturesPackage extends EPackage {

	String eNAME = "features"; //$NON-NLS-1$

	String eNS_URI = "http://www.eclipse.org/passage/lic/features/2.0.0"; //$NON-NLS-1$

	String eNS_PREFIX = "org.eclipse.passage.lic.features"; //$NON-NLS-1$

	FeaturesPackage eINSTANCE = FeaturesPackageImpl.init();

	EClass getFeatureSet();

	EClass getFeature();

	EClass getFeatureVersion();

	FeaturesFactory getFeaturesFactory();

}
