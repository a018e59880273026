package ru.dorvefen.etc.jface.images;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.jface.resource.ImageDescriptor;

public final class PlatformUriImage implements Supplier<Optional<ImageDescriptor>> {

	private final Supplier<String> uri;

	public PlatformUriImage(Supplier<String> uri) {
		this.uri = Objects.requireNonNull(uri);
	}

	@Override
	public final Optional<ImageDescriptor> get() {
		// A null string yields empty. So does a string that java.net.URI rejects, or a relative
		// URI, or one that URI.toURL() rejects. The string is parsed as an EMF URI before
		// java.net.URI.
		return Optional.ofNullable(uri.get()).map(org.eclipse.emf.common.util.URI::createURI).map(Object::toString)
				.flatMap(this::create).map(ImageDescriptor::createFromURL);

	}

	private Optional<URL> create(String uri) {
		try {
			return Optional.of(URI.create(uri).toURL());
		} catch (MalformedURLException | IllegalArgumentException e) {
			return Optional.empty();
		}
	}
}
