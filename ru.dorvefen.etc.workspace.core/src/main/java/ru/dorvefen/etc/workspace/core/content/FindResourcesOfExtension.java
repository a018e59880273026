/*
 * Searches a resource and its descendants for files whose names end with a given suffix, using a
 * proxy visitor that collects matches into its list. first stops entering further containers once
 * a match is found and takes the earliest match, while all keeps every match. On a CoreException
 * both log the status and return an empty result.
 */
package ru.dorvefen.etc.workspace.core.content;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;

public final class FindResourcesOfExtension {

	private final String extension;
	private final IResource input;

	public FindResourcesOfExtension(String extension, IResource input) {
		this.extension = Objects.requireNonNull(extension);
		this.input = Objects.requireNonNull(input);
	}

	public final Optional<IFile> first() {
		ExtensionVisitor visitor = new ExtensionVisitor(extension, true);
		try {
			input.accept(visitor, IResource.NONE);
			return visitor.files.stream().findFirst();
		} catch (CoreException e) {
			ILog.get().log(e.getStatus());
			return Optional.empty();
		}
	}

	public final List<IFile> all() {
		ExtensionVisitor visitor = new ExtensionVisitor(extension, false);
		try {
			input.accept(visitor, IResource.NONE);
			// The visitor's own list is returned, in the order the files were visited.
			return visitor.files;
		} catch (CoreException e) {
			ILog.get().log(e.getStatus());
			return Collections.emptyList();
		}
	}

	final class ExtensionVisitor implements IResourceProxyVisitor {

		private final String suffix;
		private final boolean firstOnly;
		final List<IFile> files = new ArrayList<IFile>();

		ExtensionVisitor(String suffix, boolean firstOnly) {
			this.suffix = Objects.requireNonNull(suffix);
			this.firstOnly = firstOnly;
		}

		@Override
		public final boolean visit(IResourceProxy proxy) throws CoreException {
			if(IResource.FILE == proxy.getType()) {
				String name = proxy.getName();
				// This is a plain suffix test, so "xml" matches both "a.xml" and "axml"; passing
				// ".xml" requires the dot.
				if(name.endsWith(suffix)) {
					files.add((IFile) proxy.requestResource());
				}
				// Files have no members, so false here only ends this branch of the walk.
				return false;
			}
			// Once a match exists, false keeps the visitor out of containers reached later, but
			// other files in containers already entered can still be added.
			if(firstOnly) {
				return files.isEmpty();
			}
			return true;
		}

	}

}
