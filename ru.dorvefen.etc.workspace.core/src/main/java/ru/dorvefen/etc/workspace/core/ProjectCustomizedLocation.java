package ru.dorvefen.etc.workspace.core;

import java.net.URI;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.IPath;

/**
 * This supplier uses the project description to return the custom location of
 * the folder of the project if the location points to the folder the file
 * system.
 */
public final class ProjectCustomizedLocation implements Supplier<Optional<IPath>> {

	/**
	 * Only a location with the "file" scheme, or with no scheme at all, yields a path; any other
	 * scheme gives empty.
	 */
	private IProjectDescription description;

	public ProjectCustomizedLocation(IProjectDescription description) {
		this.description = Objects.requireNonNull(description);
	}

	@Override
	public final Optional<IPath> get() {
		//@formatter:off
		return Optional.ofNullable(description.getLocationURI())
				.filter(uri -> fileable(uri.getScheme()))
				.map(URI::getSchemeSpecificPart)
				.map(IPath::fromOSString);
		//@formatter:on
	}

	/**
	 * A null scheme counts as a plain file system path.
	 */
	private boolean fileable(String s) {
		if(null == s) {
			return true;
		}
		return "file".equals(s); //$NON-NLS-1$
	}

}
