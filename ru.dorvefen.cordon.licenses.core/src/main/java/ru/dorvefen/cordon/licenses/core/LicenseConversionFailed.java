/*
 * Trouble code that convert attaches to a failed conversion result, with its explanation message.
 */
package ru.dorvefen.cordon.licenses.core;

import org.eclipse.passage.lic.api.diagnostic.TroubleCode;

public final class LicenseConversionFailed extends TroubleCode {

	public LicenseConversionFailed() {
		super(920, LicensesCoreMessagesExt.LicenseConversionFailed_explanation);
	}

}
