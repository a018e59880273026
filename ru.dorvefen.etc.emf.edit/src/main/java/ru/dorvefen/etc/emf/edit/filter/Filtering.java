/*
 * Groups a set of FeatureFiltration facilities under one qualifier string.
 */
package ru.dorvefen.etc.emf.edit.filter;

import java.util.Collection;

public interface Filtering {

	String qualifier();

	Collection<FeatureFiltration> facilities();

}
