/*
 * Hardcoded-references base that reports exactly one feature-path domain model reference, pointing
 * at the feature the subclass returns from randomFeature.
 */
package ru.dorvefen.etc.emfforms.renderers;

import java.util.Set;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecp.view.spi.custom.model.ECPHardcodedReferences;
import org.eclipse.emf.ecp.view.spi.model.VDomainModelReference;
import org.eclipse.emf.ecp.view.spi.model.VFeaturePathDomainModelReference;
import org.eclipse.emf.ecp.view.spi.model.VViewFactory;

public abstract class FakeReferences implements ECPHardcodedReferences {

	@Override
	public final Set<VDomainModelReference> getNeededDomainModelReferences() {
		// Each call builds a fresh reference and wraps it in an immutable single-element set.
		return Set.of(fake());
	}
	
	private VFeaturePathDomainModelReference fake() {
		var ref = VViewFactory.eINSTANCE.createFeaturePathDomainModelReference();
		ref.setDomainModelEFeature(randomFeature());
		return ref;
	}
	
	protected abstract EStructuralFeature randomFeature();

}
