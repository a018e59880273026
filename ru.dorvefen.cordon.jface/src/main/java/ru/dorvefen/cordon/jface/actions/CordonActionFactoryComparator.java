/*
 * Orders action factories by section string in natural, case-sensitive order; a null section
 * throws NullPointerException.
 */
package ru.dorvefen.cordon.jface.actions;

import java.util.Comparator;

public class CordonActionFactoryComparator implements Comparator<CordonActionFactory> {

	@Override
	public int compare(CordonActionFactory left, CordonActionFactory right) {
		return left.section().compareTo(right.section());
	}

}
