/*
 * An EMF SetCommand whose protected prepare is opened up through FlexibleCommand. LazyCommand can
 * therefore prepare it right after creating it and just before it runs, instead of leaving that to
 * canExecute.
 */
package ru.dorvefen.etc.emf.edit.command;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

public final class FlexibleSetCommand extends SetCommand implements FlexibleCommand {

	public FlexibleSetCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object value, int index) {
		super(domain, owner, feature, value, index);
	}

	public FlexibleSetCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object value) {
		super(domain, owner, feature, value);
	}

	/**
	 * Only returns SetCommand's own result; this call alone does not set AbstractCommand's
	 * prepared flag.
	 */
	@Override
	public final boolean prepare() {
		return super.prepare();
	}

}
