/*
 * Immutable description of a license pack format. The identifier names the output subfolder, and
 * the URI serves as the XML namespace to match or write.
 */
package ru.dorvefen.cordon.licenses.core;

import ru.dorvefen.cordon.licenses.api.LicensePackFormat;

public final class BaseLicensePackFormat implements LicensePackFormat {
	
	private final String id;
	private final String uri;
	private final String label;

	public BaseLicensePackFormat(String id, String uri, String label) {
		this.id = id;
		this.uri = uri;
		this.label = label;
	}

	@Override
	public String id() {
		return id;
	}

	@Override
	public String uri() {
		return uri;
	}
	
	public String label() {
		return label;
	}

}
