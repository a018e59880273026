/*
 * Walks a resource tree and passes each file that satisfies a filter to a consumer. The default
 * filter is a set of file extensions.
 */
package ru.dorvefen.cordon.core.internal.workspace;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;

final class WorkspaceVisitor implements IResourceVisitor {

	private final Consumer<IFile> consumer;
	private final Predicate<IFile> predicate;

	WorkspaceVisitor(Consumer<IFile> consumer, String... extensions) {
		this(consumer, Arrays.asList(extensions));
	}

	WorkspaceVisitor(Consumer<IFile> consumer, List<String> list) {
		// Extensions are compared without the dot and case-sensitively. A file with no extension
		// yields null, which matches only if the list contains null.
		this(consumer, f -> list.contains(f.getFileExtension()));
	}

	WorkspaceVisitor(Consumer<IFile> consumer, Predicate<IFile> predicate) {
		this.consumer = consumer;
		this.predicate = predicate;
	}

	@Override
	public boolean visit(IResource resource) throws CoreException {
		if (resource instanceof IFile file) {
			if (predicate.test(file)) {
				consumer.accept(file);
			}
			// Returning false stops descent below a file. Containers return true so that their
			// children are visited.
			return false;
		}
		return true;
	}
}
