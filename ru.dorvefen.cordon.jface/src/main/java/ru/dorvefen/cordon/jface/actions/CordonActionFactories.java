/*
 * Exposes the action factories currently known, as a collection callers can read.
 */
package ru.dorvefen.cordon.jface.actions;

import java.util.Collection;

public interface CordonActionFactories {

	Collection<CordonActionFactory> registered();

}
