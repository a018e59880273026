/*
 * Orders ReferencedPage objects ascending by their order value. Any other argument type fails the
 * cast with ClassCastException.
 */
package ru.dorvefen.etc.ui.internal.workbench.preferences;

import java.util.Comparator;

import ru.dorvefen.etc.ui.workbench.preferences.ReferencedPage;

public final class ReferencedPageOrder implements Comparator {

	@Override
	public final int compare(Object o1, Object o2) {
		ReferencedPage one;
		ReferencedPage other;
		one = (ReferencedPage) o1;
		other = (ReferencedPage) o2;
		return Integer.compare(one.order(), other.order());
	}
}
