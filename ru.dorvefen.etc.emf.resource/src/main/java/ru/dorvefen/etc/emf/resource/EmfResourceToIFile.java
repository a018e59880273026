/*
 * Maps an EMF resource to a file in the Eclipse workspace, which is fetched once when the object
 * is built. A platform-resource URI is resolved as a workspace path. Any other URI is taken as a
 * file-system location and matched against workspace files.
 */
package ru.dorvefen.etc.emf.resource;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public final class EmfResourceToIFile implements Supplier<Optional<IFile>> {

	private final IWorkspace workspace = ResourcesPlugin.getWorkspace();
	private final Resource resource;

	public EmfResourceToIFile(Resource resource) {
		this.resource = resource;
	}

	@Override
	public final Optional<IFile> get() {
		URI uri;
		if ((uri = resource.getURI()) == null) {
			return Optional.empty();
		}
		if (uri.isPlatformResource()) {
			// Passing true decodes escapes, so platform:/resource/proj/a%20b.xmi gives the path
			// /proj/a b.xmi.
			return tryWorkspacePath(new Path(uri.toPlatformString(true)));
		}
		// treat it as file location
		return tryLocation(uri);
	}

	private Optional<IFile> tryLocation(URI uri) {
		// A URI that is not a file URI has no file string, so its full text is used as the path;
		// one location can match several files, and any one of them is returned.
		return any(Arrays.asList(workspace.getRoot()
				.findFilesForLocationURI(new File(Optional.ofNullable(uri.toFileString()).orElseGet(uri::toString))
						.toURI())));
	}

	private Optional<IFile> tryWorkspacePath(IPath path) {
		return any(List.of(workspace.getRoot().getFile(path)));
	}

	private Optional<IFile> any(List<IFile> list) {
		return list.stream().filter(Objects::nonNull).findAny();
	}
}
