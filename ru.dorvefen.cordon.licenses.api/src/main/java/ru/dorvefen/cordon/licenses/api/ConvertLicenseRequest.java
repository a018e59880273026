package ru.dorvefen.cordon.licenses.api;

import org.eclipse.passage.lic.licenses.PersonalLicensePackDescriptor;

/**
 * Request for service: {@link ConvertLicenseService#convert(ConvertLicenseRequest)}
 */
public interface ConvertLicenseRequest {

	/**
	 * @return license pack to convert
	 */
	PersonalLicensePackDescriptor license();

	/**
	 * @return license pack serialization format of the source (input)
	 */
	LicensePackFormat source();

	/**
	 * @return license pack serialization format for the output
	 */
	LicensePackFormat target();

	/**
	 * @return serialized (in the source format) data of the license pack (input)
	 */
	String input();

}
