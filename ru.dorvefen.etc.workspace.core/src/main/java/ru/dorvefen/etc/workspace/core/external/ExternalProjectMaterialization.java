/*
 * Prepares a core runnable for given external content, and supplies metadata recognitions through
 * its parent interface.
 */
package ru.dorvefen.etc.workspace.core.external;

import org.eclipse.core.runtime.ICoreRunnable;

import ru.dorvefen.etc.emf.ecore.resource.ExternalContent;

public interface ExternalProjectMaterialization extends MetadataRecognitions {

	ICoreRunnable prepare(ExternalContent external);

}
