/*
 * Localized message holder. NLS fills each public static String field from the resource bundle
 * whose base name equals this class's name, matching keys to field names.
 */
package ru.dorvefen.cordon.licenses.core;

import org.eclipse.osgi.util.NLS;

public class LicensesCoreMessagesExt extends NLS {
	
	static {
		initializeMessages(LicensesCoreMessagesExt.class.getName(), LicensesCoreMessagesExt.class);
	}

	/**
	 * Never instantiated; callers read only the static fields.
	 */
	private LicensesCoreMessagesExt() {
		super();
	}

	public static String BaseConvertLicenseService_0_5_0;

	public static String BaseConvertLicenseService_2_0_0;

	public static String ConvertedEncoded_e_codec_not_found;

	public static String ConvertedEncoded_e_convert_input;

	public static String ConvertedEncoded_e_encode_output;

	public static String ConvertedEncoded_e_decode_output;

	public static String ConvertedEncoded_e_not_applicable;

	public static String LicenseConversionFailed_explanation;

}
