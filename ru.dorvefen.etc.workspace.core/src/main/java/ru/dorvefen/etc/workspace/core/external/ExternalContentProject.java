/*
 * Immutable pair of external content and a workspace project, handled as one value.
 */
package ru.dorvefen.etc.workspace.core.external;

import org.eclipse.core.resources.IProject;

import ru.dorvefen.etc.emf.ecore.resource.ExternalContent;

public record ExternalContentProject(ExternalContent external, IProject project) {
}
