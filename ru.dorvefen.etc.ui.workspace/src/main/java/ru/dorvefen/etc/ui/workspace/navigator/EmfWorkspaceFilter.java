/*
 * Filters the workspace navigator by text pattern, keeping only workspace and EMF elements. With
 * no pattern set, every element shows. A working set shows while any of its children is visible.
 * EMF objects, resource factories, resources, projects, folders and files are matched by the base
 * class's default rule.
 */
package ru.dorvefen.etc.ui.workspace.navigator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.IWorkingSet;

import ru.dorvefen.etc.jface.viewers.FilterByPattern;

public final class EmfWorkspaceFilter extends FilterByPattern {

	@Override
	public final boolean elementVisible(Viewer viewer, Object element) {
		if (matcher.isEmpty()) {
			return true;
		}
		if (isWorkingSet(element)) {
			return anyChildVisible(viewer, element);
		} else if (element instanceof EObject//
				|| element instanceof Resource.Factory//
				|| element instanceof Resource//
				|| element instanceof IProject//
				|| element instanceof IFolder//
				|| element instanceof IFile) {
			return defaultVisible(viewer, element);
		} else {
			// Any other element type is hidden once a pattern is set.
			return false;
		}
	}

	// working sets stay visible as long as any of their children is
	private boolean isWorkingSet(Object element) {
		return element instanceof IWorkingSet;
	}

	@Override
	protected final String elementText(Viewer viewer, Object element) {
		// Matching uses the same text the base class would derive for the element.
		return defaultText(viewer, element);
	}

}
