package ru.dorvefen.etc.workspace.core;

import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.core.resources.IProject;

/**
 * Getter for the 'active' project, if there is one
 */
public interface ActiveProject extends Supplier<Optional<IProject>> {

}
