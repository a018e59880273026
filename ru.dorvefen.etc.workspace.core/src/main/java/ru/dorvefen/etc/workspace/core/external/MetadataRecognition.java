/*
 * Handler that reports interest in a content and project pair and prepares a runnable for it.
 */
package ru.dorvefen.etc.workspace.core.external;

import org.eclipse.core.runtime.ICoreRunnable;

public interface MetadataRecognition {

	boolean interested(ExternalContentProject tuple);

	ICoreRunnable prepare(ExternalContentProject tuple);

}
