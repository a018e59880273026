/*
 * Lists the file extensions linked to a content type: the project-specific ones first when a
 * project is given, then the global ones.
 */
package ru.dorvefen.etc.workspace.content;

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

public final class ContentTypeFileSpecs implements Supplier<List<String>> {

	private IContentType type;
	private Optional<IProject> project;

	public ContentTypeFileSpecs(IContentType type) {
		// Without a project only the global extensions are returned.
		this(type, Optional.empty());
	}

	public ContentTypeFileSpecs(IContentType type, IProject project) {
		this(type, Optional.of(project));
	}

	private ContentTypeFileSpecs(IContentType type, Optional<IProject> project) {
		this.type = type;
		this.project = project;
	}

	@Override
	public List<String> get() {
		List<String> result = new ArrayList<>();
		String[] globals = type.getFileSpecs(IContentType.FILE_EXTENSION_SPEC);
		if (project.isPresent()) {
			// A CoreException while reading the project settings is logged, and the result then
			// holds only the global extensions.
			try {
				result.addAll(Arrays.asList(type.getSettings(new ProjectScope(project.get())).getFileSpecs(IContentType.FILE_EXTENSION_SPEC)));
			} catch (CoreException e) {
				ILog.get().log(e.getStatus());
			}
		}
		// Duplicates are not removed, so an extension set both in the project and globally appears
		// twice.
		result.addAll(Arrays.asList(globals));
		return result;
	}

}
