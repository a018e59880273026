// Stand-in for the org.eclipse.passage licensing base.
package org.eclipse.passage.lic.base.io;

import java.util.function.Supplier;

/**
 * A file extension of licensing files, with its leading dot.
 */
public interface PassageFileExtension extends Supplier<String> {

	final class PublicKey implements PassageFileExtension {

		@Override
		public String get() {
			return ".pub"; //$NON-NLS-1$
		}

	}

	final class PrivateKey implements PassageFileExtension {

		@Override
		public String get() {
			return ".scr"; //$NON-NLS-1$
		}

	}

	/**
	 * A licence pack as encoded by a {@code StreamCodec}.
	 */
	final class LicenseEncrypted implements PassageFileExtension {

		@Override
		public String get() {
			return ".licen"; //$NON-NLS-1$
		}

	}

	/**
	 * A licence pack in plain XMI.
	 */
	final class LicenseDecrypted implements PassageFileExtension {

		@Override
		public String get() {
			return ".lic"; //$NON-NLS-1$
		}

	}

}
