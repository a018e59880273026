// Stand-in for the org.eclipse.passage licensing api.
package org.eclipse.passage.lic.api.inspection;

import java.util.function.Supplier;

import org.eclipse.passage.lic.api.EvaluationType;
import org.eclipse.passage.lic.api.registry.Registry;
import org.eclipse.passage.lic.api.registry.Service;

/**
 * Supplies the runtime environments registered, each known by its evaluation type.
 */
public interface RuntimeEnvironmentRegistry extends Supplier<Registry<EvaluationType, Service<EvaluationType>>> {

}
