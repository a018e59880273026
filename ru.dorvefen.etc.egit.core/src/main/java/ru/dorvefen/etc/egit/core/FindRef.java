/*
 * Looks up a single ref by its name in a repository's ref database each time get is called, and
 * returns the result as an Optional.
 */
package ru.dorvefen.etc.egit.core;

import java.io.IOException;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.core.runtime.ILog;
import org.eclipse.jgit.lib.Ref;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.osgi.util.NLS;

public final class FindRef implements Supplier<Optional<Ref>> {

	private final Repository repository;
	private final String name;

	public FindRef(Repository repository, String name) {
		this.repository = Objects.requireNonNull(repository);
		this.name = Objects.requireNonNull(name);
	}

	@Override
	public final Optional<Ref> get() {
		try {
			// findRef gives null when no ref has that name, and ofNullable turns that null into an
			// empty result.
			return Optional.ofNullable(repository.getRefDatabase().findRef(name));
		} catch (IOException e) {
			// An IOException is logged and not rethrown, so callers get the same empty result as
			// for a missing ref.
			ILog.get().error(NLS.bind("Failed to find ref {0} for repository {1}", name, repository), e); //$NON-NLS-1$
		}
		return Optional.empty();
	}
}
