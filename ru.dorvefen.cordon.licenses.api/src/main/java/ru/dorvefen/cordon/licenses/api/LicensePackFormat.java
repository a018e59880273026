package ru.dorvefen.cordon.licenses.api;

/**
 * License pack format. Specifies the serialization format of a license pack exchange data
 */
public interface LicensePackFormat {

	/**
	 * A request uses one format to read input, another for output.
	 */
	String id();

	String uri();

	String label();

}
