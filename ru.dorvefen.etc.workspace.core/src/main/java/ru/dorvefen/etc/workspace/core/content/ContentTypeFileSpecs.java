/*
 * Collects the file-extension specs of a content type, putting those set in a project's scope
 * before the ones the content type declares itself. Without a project only the declared extensions
 * are returned.
 */
package ru.dorvefen.etc.workspace.core.content;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.content.IContentType;

/**
 * The file specs here are merged from the content type declaration as well as
 * from the project specific content type settings
 */
public final class ContentTypeFileSpecs implements Supplier<List<String>> {

	private IContentType contentType;
	private Optional<IProject> project;

	public ContentTypeFileSpecs(IContentType contentType) {
		this(contentType, Optional.empty());
	}

	public ContentTypeFileSpecs(IContentType contentType, IProject project) {
		// Optional.of throws a NullPointerException for a null project; the one-argument
		// constructor covers the case without a project.
		this(contentType, Optional.of(project));
	}

	private ContentTypeFileSpecs(IContentType contentType, Optional<IProject> project) {
		this.contentType = contentType;
		this.project = project;
	}

	@Override
	public final List<String> get() {
		List<String> specs = new ArrayList<>();
		String[] predefined = contentType.getFileSpecs(IContentType.FILE_EXTENSION_SPEC);
		if(project.isPresent()) {
			try {
				ProjectScope scope = new ProjectScope(project.get());
				String[] found = contentType.getSettings(scope).getFileSpecs(IContentType.FILE_EXTENSION_SPEC);
				// Project settings come first; an extension found in both places is kept twice.
				specs.addAll(Arrays.asList(found));
			} catch (CoreException e) {
				// If the project settings cannot be read, the error is logged and the declared
				// extensions are still returned.
				ILog.get().log(e.getStatus());
			}
		}
		specs.addAll(Arrays.asList(predefined));
		return specs;
	}
}
