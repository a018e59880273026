/*
 * State that also exposes the project it concerns and the workspace that project belongs to.
 */
package ru.dorvefen.etc.workspace.core.operations;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;

import ru.dorvefen.etc.equinox.common.State;

public interface StateProject extends State {

	IProject project();

	IWorkspace workspace();

}
