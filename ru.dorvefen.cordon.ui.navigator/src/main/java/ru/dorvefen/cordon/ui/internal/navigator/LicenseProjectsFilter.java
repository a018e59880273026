/*
 * Hides from the licensing tree every user contact, plan feature reference, set of license
 * requisites, personal or floating feature grant and floating user grant; all other elements stay
 * visible.
 */
package ru.dorvefen.cordon.ui.internal.navigator;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.passage.lic.licenses.model.api.FeatureGrant;
import org.eclipse.passage.lic.licenses.model.api.FeatureRef;
import org.eclipse.passage.lic.licenses.model.api.LicenseRequisites;
import org.eclipse.passage.lic.licenses.model.api.PersonalFeatureGrant;
import org.eclipse.passage.lic.licenses.model.api.UserGrant;
import org.eclipse.passage.lic.users.model.api.Contact;

public final class LicenseProjectsFilter extends ViewerFilter {

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// The element is shown only when none of the six type checks match; viewer and
		// parentElement play no part.
		return !userContact(element) //
				&& !licensePlanFeatureRef(element) //
				&& !licenseRequisites(element) //
				&& !personalFeatureGrant(element) //
				&& !floatingFeatureGrant(element) //
				&& !floatingUserGrant(element) //
				;
	}

	/**
	 * The checks use instanceof, so subtypes of these model types are hidden too.
	 */
	private boolean floatingUserGrant(Object element) {
		return element instanceof UserGrant;
	}

	private boolean floatingFeatureGrant(Object element) {
		return element instanceof FeatureGrant;
	}

	private boolean personalFeatureGrant(Object element) {
		return element instanceof PersonalFeatureGrant;
	}

	private boolean licenseRequisites(Object element) {
		return element instanceof LicenseRequisites;
	}

	private boolean licensePlanFeatureRef(Object element) {
		return element instanceof FeatureRef;
	}

	private boolean userContact(Object element) {
		return element instanceof Contact;
	}

}
