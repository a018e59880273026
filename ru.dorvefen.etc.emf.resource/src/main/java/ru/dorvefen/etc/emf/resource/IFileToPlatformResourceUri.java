/*
 * Builds an encoded platform-resource URI from a file's full workspace path, so /proj/a b.xmi
 * becomes platform:/resource/proj/a%20b.xmi; a null file fails at construction.
 */
package ru.dorvefen.etc.emf.resource;

import java.util.Objects;
import java.util.function.Supplier;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;

public final class IFileToPlatformResourceUri implements Supplier<URI> {

	private final IFile file;

	public IFileToPlatformResourceUri(IFile file) {
		this.file = Objects.requireNonNull(file);
	}

	@Override
	public final URI get() {
		return URI.createPlatformResourceURI(file.getFullPath().toString(), true);
	}

}
