/*
 * Presents an array or a collection as a flat list of root elements with no children, so a tree
 * viewer shows a single level. Any other input, including null, gives no elements. An array input
 * is returned itself, not copied.
 */
package ru.dorvefen.etc.jface.viewers;

import java.util.Collection;

import org.eclipse.jface.viewers.ITreeContentProvider;

public final class FlatTreeContentProvider implements ITreeContentProvider {

	@Override
	public final Object[] getElements(Object inputElement) {
		if (inputElement instanceof Object[] elements) {
			return elements;
		}
		if (inputElement instanceof Collection<?> collection) {
			return collection.toArray();
		}
		return new Object[0];
	}

	@Override
	public final Object[] getChildren(Object parentElement) {
		return new Object[0];
	}

	@Override
	public final Object getParent(Object element) {
		return null;
	}

	@Override
	public final boolean hasChildren(Object element) {
		return false;
	}

}
