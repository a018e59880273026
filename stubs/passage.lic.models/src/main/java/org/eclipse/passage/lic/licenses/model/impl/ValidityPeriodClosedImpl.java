/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.licenses.model.impl;

import java.util.Date;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.passage.lic.licenses.model.api.ValidityPeriodClosed;
import org.eclipse.passage.lic.licenses.model.meta.LicensesPackage;

public class ValidityPeriodClosedImpl extends ValidityPeriodImpl implements ValidityPeriodClosed {

	@Override
	protected EClass eStaticClass() {
		return LicensesPackage.eINSTANCE.getValidityPeriodClosed();
	}

	@Override
	public Date getFrom() {
		return get("from"); //$NON-NLS-1$
	}

	@Override
	public void setFrom(Date value) {
		set("from", value); //$NON-NLS-1$
	}

	@Override
	public Date getUntil() {
		return get("until"); //$NON-NLS-1$
	}

	@Override
	public void setUntil(Date value) {
		set("until", value); //$NON-NLS-1$
	}

}
