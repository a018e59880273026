/*
 * Turns on one navigator filter by id, and does nothing when the service already reports it
 * active.
 */
package ru.dorvefen.etc.ui.navigator;

import org.eclipse.ui.internal.navigator.NavigatorFilterService;
import org.eclipse.ui.navigator.INavigatorFilterService;

final class FilterActivation {

	final String filterId;
	final INavigatorFilterService filterService;

	FilterActivation(String filterId, INavigatorFilterService filterService) {
		this.filterId = filterId;
		this.filterService = filterService;
	}

	final void activate() {
		if (filterService.isActive(filterId)) {
			return;
		}
		// Only a NavigatorFilterService offers addActiveFilterIds; with any other
		// INavigatorFilterService, activate does nothing.
		if (filterService instanceof NavigatorFilterService navigatorService) {
			navigatorService.addActiveFilterIds(new String[] { filterId });
		}
	}

}
