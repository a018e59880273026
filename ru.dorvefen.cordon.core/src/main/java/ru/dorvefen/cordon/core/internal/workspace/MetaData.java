/*
 * Maps a meta project to its paired data project in the workspace root by swapping the name suffix
 * "-meta" for "-data". It also reports which of the two suffixes a project carries.
 */
package ru.dorvefen.cordon.core.internal.workspace;

import java.util.function.Function;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

public final class MetaData implements Function<IProject, IProject> {
	
	private final String metasuffix = "-meta"; //$NON-NLS-1$
	private final String datasuffix = "-data"; //$NON-NLS-1$
	
	/**
	 * The workspace root returns a project handle even when no such project exists, so callers
	 * must check existence themselves.
	 */
	@Override
	public IProject apply(IProject meta) {
		return ResourcesPlugin.getWorkspace().getRoot().getProject(data(meta.getName()));
	}

	public boolean isMeta(IProject project) {
		return project.getName().endsWith(metasuffix);
	}

	public boolean isData(IProject project) {
		return project.getName().endsWith(datasuffix);
	}

	/**
	 * Example: "acme-meta" becomes "acme-data". A name without "-meta", such as "acme", also
	 * becomes "acme-data".
	 */
	private String data(String meta) {
		String base = meta.endsWith(metasuffix)
				? meta.substring(0, meta.length() - metasuffix.length())
				: meta;
		return base + datasuffix;
	}

}
