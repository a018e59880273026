/*
 * Viewer filter that hides model objects whose exact EClass is in a given set and shows every
 * other element.
 */
package ru.dorvefen.cordon.jface.filters;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public final class EClassViewerFilter extends ViewerFilter {

	private final Set<EClass> classes = new HashSet<>();

	public EClassViewerFilter(Set<EClass> classes) {
		// Copies the set, so later changes to the caller's set leave the filter unchanged.
		this.classes.addAll(classes);
	}

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (element instanceof EObject eo) {
			// An instance of a subclass of a listed EClass stays visible.
			return !classes.contains(eo.eClass());
		}
		return true;
	}

}
