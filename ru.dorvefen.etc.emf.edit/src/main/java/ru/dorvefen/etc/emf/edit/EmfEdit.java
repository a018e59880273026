/*
 * Holds the bundle identity constant for this bundle, built from its dotted name.
 */
package ru.dorvefen.etc.emf.edit;

import ru.dorvefen.etc.equinox.common.BundleIdentity;

public interface EmfEdit {

	BundleIdentity qualifier = new BundleIdentity("ru.dorvefen.etc" + "." + "emf" + "." + "edit");

}
