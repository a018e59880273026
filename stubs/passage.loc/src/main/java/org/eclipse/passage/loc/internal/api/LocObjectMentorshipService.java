// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.api;

import java.util.Optional;

import org.eclipse.emf.ecore.EObject;

/**
 * Names the party that looks after an object, if any; an OSGi service.
 */
public interface LocObjectMentorshipService {

	Optional<String> mentor(EObject object);

}
