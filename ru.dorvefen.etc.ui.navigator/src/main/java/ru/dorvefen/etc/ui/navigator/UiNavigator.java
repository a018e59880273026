/*
 * Holds this bundle's identity and the identity of its "properties" action provider, built from
 * it.
 */
package ru.dorvefen.etc.ui.navigator;

import ru.dorvefen.etc.equinox.common.BundleIdentity;

public interface UiNavigator {

	BundleIdentity qualifier = new BundleIdentity("ru.dorvefen.etc.ui.navigator");

	interface ActionProviders {

		ActionProviderIdentity properties = new ActionProviderIdentity(qualifier, "properties");

	}

}
