package ru.dorvefen.etc.workspace.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;

/**
 * All the parental containers of the input, from the nearest parent up to the
 * top-level one, excluding the workspace root.
 */
public final class ResourceParents implements Supplier<List<IContainer>> {

	private final IResource input;

	public ResourceParents(IResource input) {
		this.input = Objects.requireNonNull(input);
	}

	@Override
	public final List<IContainer> get() {
		var result = new ArrayList<IContainer>();
		// Stops at the workspace root or a null parent, so a project or the root gives an empty
		// list. Example: for /p/a/b.txt the result is [/p/a, /p].
		for(IContainer parent = input.getParent(); parent != null && !(parent instanceof IWorkspaceRoot); parent = parent.getParent()) {
			result.add(parent);
		}
		return result;
	}

}
