/*
 * Turns a resource url string, given directly or taken from an ImageIdentity, into a URL on each
 * get call. A malformed url is reported as a MissingResourceException carrying this class name and
 * the raw string as its key.
 */
package ru.dorvefen.etc.equinox.common.bundle;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.Objects;

import ru.dorvefen.etc.lang.function.ThrowingSupplier;

public final class CreateResourceUrl implements ThrowingSupplier<URL, MissingResourceException> {
	private final String raw;

	public CreateResourceUrl(ImageIdentity identity) {
		this(identity.url());
	}

	public CreateResourceUrl(String url) {
		this.raw = Objects.requireNonNull(url);
	}

	@Override
	public final URL get() throws MissingResourceException {
		try {
			// URI.create signals bad syntax with IllegalArgumentException, which passes through;
			// only MalformedURLException from toURL is mapped below.
			return URI.create(raw).toURL();
		} catch (MalformedURLException e) {
			throw new MissingResourceException("Invalid resource url specification", getClass().getName(), //$NON-NLS-1$
					raw);
		}
	}

}
