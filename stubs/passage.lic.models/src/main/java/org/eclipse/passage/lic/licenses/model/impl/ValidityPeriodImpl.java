/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.impl;

import org.eclipse.passage.lic.licenses.model.api.ValidityPeriod;
import org.eclipse.passage.lic.models.ModelObject;

public abstract class ValidityPeriodImpl extends ModelObject implements ValidityPeriod {

}
