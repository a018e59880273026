/*
 * Contract for project setup state: install a name and location, then read back a project
 * description for the workspace.
 */
package ru.dorvefen.etc.core.workspace.operations;

import java.net.URI;

import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;

import ru.dorvefen.etc.equinox.common.State;

public interface ProjectState extends State {

	IWorkspace workspace();

	IProjectDescription projectDescription();

	void installName(String name);

	void installLocation(URI location);
	

}
