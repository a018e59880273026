// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.agreements.emfforms.renderers;

import java.io.File;
import java.util.Optional;

/**
 * The file at a path, which may not exist yet.
 */
public final class LocatedAgreementFile {

	private final String path;

	public LocatedAgreementFile(String path) {
		this.path = path;
	}

	public Optional<File> get() {
		return Optional.of(new File(path));
	}

}
