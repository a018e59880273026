// Stand-in for the org.eclipse.passage licensing base.
package org.eclipse.passage.lic.base;

import java.util.Objects;

import org.eclipse.passage.lic.api.LicensedProduct;

public final class BaseLicensedProduct implements LicensedProduct {

	private final String identifier;
	private final String version;

	public BaseLicensedProduct(String identifier, String version) {
		this.identifier = Objects.requireNonNull(identifier);
		this.version = Objects.requireNonNull(version);
	}

	@Override
	public String identifier() {
		return identifier;
	}

	@Override
	public String version() {
		return version;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof LicensedProduct other && identifier.equals(other.identifier())
				&& version.equals(other.version());
	}

	@Override
	public int hashCode() {
		return Objects.hash(identifier, version);
	}

	@Override
	public String toString() {
		return identifier + " " + version; //$NON-NLS-1$
	}

}
