/*
 * Project state used during creation: it reads the description, name and location, and installs a
 * new name and a location URI.
 */
package ru.dorvefen.etc.workspace.core.operations;

import java.net.URI;

import org.eclipse.core.resources.IProjectDescription;

public interface StateProjectCreate extends StateProject {

	IProjectDescription projectDescription();

	String projectName();

	String projectLocation();

	void installName(String name);

	void installLocation(URI location);
}
