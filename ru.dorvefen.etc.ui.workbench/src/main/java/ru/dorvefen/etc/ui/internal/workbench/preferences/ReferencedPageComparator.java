/*
 * Orders referenced pages by ascending order() value; Integer.compare avoids the overflow a
 * subtraction could hit on extreme values.
 */
package ru.dorvefen.etc.ui.internal.workbench.preferences;

import java.util.Comparator;

import ru.dorvefen.etc.ui.workbench.preferences.ReferencedPage;

public final class ReferencedPageComparator implements Comparator<ReferencedPage> {

	@Override
	public int compare(ReferencedPage left, ReferencedPage right) {
		return Integer.compare(left.order(), right.order());
	}

}
