/*
 * Turns on one navigator filter by id when the filter service reports it inactive, adding it
 * through the internal service implementation.
 */
package ru.dorvefen.etc.ui.navigator;

import org.eclipse.ui.internal.navigator.NavigatorFilterService;
import org.eclipse.ui.navigator.INavigatorFilterService;

final class ForceFilterActivation {

	private final String id;
	private final INavigatorFilterService service;

	ForceFilterActivation(String id, INavigatorFilterService service) {
		this.id = id;
		this.service = service;
	}

	/**
	 * Any other service implementation leaves the filter inactive and returns normally.
	 */
	void proceed() {
		if (service.isActive(id)) {
			// there is nothing to do
			return;
		}
		// activation goes through the internal implementation
		if (service instanceof NavigatorFilterService) {
			((NavigatorFilterService) service).addActiveFilterIds(new String[] { id });
		}
	}
}
