/*
 * Gives the saveables belonging to a container, for container saveables to check and save.
 */
package ru.dorvefen.etc.ui.workspace.saveable;

import java.util.Collection;

import org.eclipse.core.resources.IContainer;
import org.eclipse.ui.Saveable;

public interface ContainerSaveables {

	Collection<Saveable> content(IContainer container);
}
