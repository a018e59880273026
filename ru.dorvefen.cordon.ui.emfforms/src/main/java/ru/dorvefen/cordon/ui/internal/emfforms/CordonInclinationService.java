/*
 * Tags EMF objects with "cordon" when their class is in a fixed set of licensing model classes,
 * and leaves every other object untagged. The component is published under two service interfaces,
 * and mentor returns exactly what inclination returns, so both kinds of consumer get the same
 * answer. The test checks whether the object's own EClass is in the set, so a subclass of a listed
 * class does not match.
 */
package ru.dorvefen.cordon.ui.internal.emfforms;

import java.util.Optional;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.passage.lic.keys.model.meta.KeysPackage;
import org.eclipse.passage.lic.licenses.model.meta.LicensesPackage;
import org.eclipse.passage.lic.products.model.meta.ProductsPackage;
import org.eclipse.passage.lic.users.model.meta.UsersPackage;
import org.eclipse.passage.loc.internal.api.LocObjectMentorshipService;
import org.osgi.service.component.annotations.Component;

import ru.dorvefen.etc.emf.ecore.EObjectInclinationService;

@Component(service = { EObjectInclinationService.class, LocObjectMentorshipService.class })
public final class CordonInclinationService implements EObjectInclinationService, LocObjectMentorshipService {

	// Ten classes drawn from four Passage model packages. Set.of throws on duplicates, so listing
	// one class twice would make the component fail when it is constructed.
	private final Set<EClass> cordoned = Set.of(LicensesPackage.eINSTANCE.getPersonalLicensePack(),
			LicensesPackage.eINSTANCE.getPersonalFeatureGrant(), LicensesPackage.eINSTANCE.getFloatingLicensePack(),
			LicensesPackage.eINSTANCE.getUserGrant(), LicensesPackage.eINSTANCE.getFeatureGrant(),
			LicensesPackage.eINSTANCE.getLicensePlan(), KeysPackage.eINSTANCE.getKeyPair(),
			ProductsPackage.eINSTANCE.getProductVersion(), ProductsPackage.eINSTANCE.getProductVersionFeature(),
			UsersPackage.eINSTANCE.getUser());

	@Override
	public Optional<String> inclination(EObject object) {
		if (isPassage(object)) {
			return Optional.of("cordon"); //$NON-NLS-1$
		}
		return Optional.empty();
	}

	@Override
	public Optional<String> mentor(EObject object) {
		// Delegates to inclination so that both service interfaces agree for every object.
		return inclination(object);
	}

	private boolean isPassage(EObject object) {
		return isCordoned(object);
	}

	private boolean isCordoned(EObject object) {
		// Calls eClass() on the object, so a null object throws rather than yielding an empty
		// result.
		return cordoned.contains(object.eClass());
	}

}
