// Stand-in for the org.eclipse.passage licensing base.
package org.eclipse.passage.lic.base.io;

import java.util.function.Supplier;

/**
 * The name of a product version's file of the given kind, e.g. "anvil_1.0.pub".
 */
public final class FileNameFromLicensedProduct implements Supplier<String> {

	private final String product;
	private final String version;
	private final PassageFileExtension extension;

	public FileNameFromLicensedProduct(String product, String version, PassageFileExtension extension) {
		this.product = product;
		this.version = version;
		this.extension = extension;
	}

	@Override
	public String get() {
		return product + '_' + version + extension.get();
	}

}
