/*
 * Usage cross-referencer that follows only non-derived references, so computed features never show
 * up as usages. The finder methods are overridden only to make them public and keep their
 * behaviour. getCrossReferences walks every non-derived reference from getEAllReferences,
 * containment references included, and resolves proxies on the way.
 */
package ru.dorvefen.etc.emf.ecore.dvt;

import java.util.Collection;
import java.util.Map;
import java.util.function.Predicate;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EContentsEList;
import org.eclipse.emf.ecore.util.EcoreUtil;

public final class UsageCrossReferencerIgnoreDerived extends EcoreUtil.UsageCrossReferencer {

	private static final long serialVersionUID = 1L;

	public UsageCrossReferencerIgnoreDerived(EObject eObject) {
		super(eObject);
	}

	public UsageCrossReferencerIgnoreDerived(Collection<?> collection) {
		super(collection);
	}

	public UsageCrossReferencerIgnoreDerived(ResourceSet resourceSet) {
		super(resourceSet);
	}

	@Override
	public final Map<EObject, Collection<EStructuralFeature.Setting>> findAllUsage(Collection<?> collection) {
		return super.findAllUsage(collection);
	}

	@Override
	public final Collection<EStructuralFeature.Setting> findUsage(EObject eObject) {
		return super.findUsage(eObject);
	}

	protected final EContentsEList.FeatureIterator<EObject> getCrossReferences(EObject eObject) {
		return new EContentsEList.ResolvingFeatureIteratorImpl<>(
				eObject,
				eObject.eClass() //
						.getEAllReferences() //
						.stream() //
						.filter(Predicate.not(EStructuralFeature::isDerived)) //
						.toList());
	}

}
