/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.api;

import java.util.Date;

public interface ValidityPeriodClosed extends ValidityPeriod {

	Date getFrom();

	void setFrom(Date value);

	Date getUntil();

	void setUntil(Date value);

}
