/*
 * Walks the whole workspace tree on each get() call and collects handles into a new list.
 * WorkspaceVisitor is given the extension and a callback, and the callback wraps each file it
 * reports in a WorkspaceResourceHandle of the stored type.
 */
package ru.dorvefen.cordon.core.internal.workspace;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.passage.loc.internal.api.workspace.ResourceHandle;
import org.eclipse.passage.loc.internal.api.workspace.ResourceType;

/**
 * Every workspace file with the given extension (without its dot), as a handle of the given type.
 */
final class WorkspaceHandles implements Supplier<List<ResourceHandle>> {

	private final ResourceType type;
	private final String extension;

	WorkspaceHandles(ResourceType type, String extension) {
		this.type = type;
		this.extension = extension;
	}

	@Override
	public List<ResourceHandle> get() {
		List<ResourceHandle> handles = new ArrayList<>();
		try {
			ResourcesPlugin.getWorkspace().getRoot().accept(
					new WorkspaceVisitor(file -> handles.add(new WorkspaceResourceHandle(type, file)), extension));
		} catch (CoreException e) {
			// A failed walk is only logged. The handles gathered before the failure, possibly
			// none, are still returned.
			Platform.getLog(getClass()).log(e.getStatus());
		}
		return handles;
	}

}
