/*
 * Extends the key and id identity with the bundle that contributes it.
 */
package ru.dorvefen.etc.equinox.common;

public interface ContributionIdentity extends BaseIdentity {
	BundleIdentity bundle();
}
