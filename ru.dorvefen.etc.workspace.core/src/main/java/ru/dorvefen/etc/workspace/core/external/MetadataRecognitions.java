/*
 * Supplies the collection of metadata recognition handlers that a client can consult.
 */
package ru.dorvefen.etc.workspace.core.external;

import java.util.Collection;

public interface MetadataRecognitions {

	Collection<MetadataRecognition> metadataRecognitions();
}
