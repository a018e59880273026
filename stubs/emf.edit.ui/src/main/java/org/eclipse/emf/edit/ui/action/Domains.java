/*
 * Part of the stand-in for EMF's edit UI actions (no registry serves them): finds the editing
 * domain of a workbench part.
 */
package org.eclipse.emf.edit.ui.action;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;

final class Domains {

	private Domains() {
	}

	/**
	 * The domain of a part that is or adapts to an IEditingDomainProvider; else null.
	 */
	static EditingDomain of(Object part) {
		IEditingDomainProvider provider = part == null ? null : Adapters.adapt(part, IEditingDomainProvider.class);
		return provider == null ? null : provider.getEditingDomain();
	}

	static String text(String key) {
		return EMFEditUIPlugin.INSTANCE.getString(key);
	}

	static String text(String key, Object substitution) {
		return EMFEditUIPlugin.INSTANCE.getString(key, new Object[] { substitution });
	}

}
