/*
 * Resolves a URI to a resource, with a loading flag, or gives an empty result.
 */
package ru.dorvefen.etc.emf.edit.domain;

import java.util.Optional;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public interface ResourceResolution {

	Optional<Resource> resolve(URI uri, boolean load);

}
