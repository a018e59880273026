/*
 * Immutable holder for one conversion request: the license pack descriptor, the source and target
 * formats, and the encoded input, returned unchanged by the accessors.
 */
package ru.dorvefen.cordon.licenses.core;

import org.eclipse.passage.lic.licenses.PersonalLicensePackDescriptor;

import ru.dorvefen.cordon.licenses.api.ConvertLicenseRequest;
import ru.dorvefen.cordon.licenses.api.LicensePackFormat;

public final class BaseConvertLicenseRequest implements ConvertLicenseRequest {
	
	private final PersonalLicensePackDescriptor license;
	private final LicensePackFormat source;
	private final LicensePackFormat target;
	private final String encoded;

	public BaseConvertLicenseRequest(PersonalLicensePackDescriptor license, LicensePackFormat source, LicensePackFormat target,
			String from) {
		this.license = license;
		this.source = source;
		this.target = target;
		// The from argument is the path of the encoded input file; ConvertedEncoded later opens it
		// via Paths.get on input().
		this.encoded = from;
	}

	@Override
	public PersonalLicensePackDescriptor license() {
		return license;
	}

	@Override
	public LicensePackFormat source() {
		return source;
	}
	
	@Override
	public LicensePackFormat target() {
		return target;
	}

	@Override
	public String input() {
		return encoded;
	}
	
}
