/*
 * Declares a service that converts serialized license pack data between formats and reports its
 * supported and current formats.
 */
package ru.dorvefen.cordon.licenses.api;

import java.util.List;

import org.eclipse.passage.lic.api.ServiceInvocationResult;

public interface ConvertLicenseService {

	/**
	 * The result carries the request's input re-serialized in the request's target format.
	 */
	ServiceInvocationResult<String> convert(ConvertLicenseRequest request);

	List<LicensePackFormat> supportedFormats();

	LicensePackFormat currentFormat();

}
