/*
 * Adapts one EMF resource to the workbench Saveable contract: name, tooltip and icon come from the
 * representation, saving runs the supplied runnable, and dirtiness is asked of the editing
 * domain's command stack. Equality and hash depend on the resource alone, so saveables built for
 * the same resource count as one.
 */
package ru.dorvefen.etc.ui.workbench.saveable;

import java.util.Objects;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ICoreRunnable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.Saveable;

import ru.dorvefen.etc.emf.edit.command.EtcCommandStack;
import ru.dorvefen.etc.emf.edit.domain.EtcEditingDomain;

public final class EmfResourceSaveable extends Saveable {

	private final EtcCommandStack stack;
	private final Resource resource;
	private final ResourceRepresentation represenatation;
	private final ICoreRunnable save;

	public EmfResourceSaveable(//
			EtcEditingDomain domain, //
			Resource resource, //
			ResourceRepresentation represenatation, //
			ICoreRunnable save //
	) {
		// The stack is fetched once here, so later dirty checks always query this domain's stack.
		this.stack = domain.getCommandStack();
		this.resource = Objects.requireNonNull(resource);
		this.represenatation = represenatation;
		this.save = Objects.requireNonNull(save);
	}

	public Resource resource() {
		return resource;
	}

	@Override
	public String getName() {
		return represenatation.name(resource);
	}

	@Override
	public String getToolTipText() {
		return represenatation.toolTipText(resource);
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return represenatation.imageDescriptor(resource);
	}

	@Override
	public void doSave(IProgressMonitor monitor) throws CoreException {
		// Progress reporting and any CoreException come straight from the runnable.
		save.run(monitor);
	}

	@Override
	public boolean isDirty() {
		// The resource's URI is read on each call, so the stack is asked about whatever URI the
		// resource has at that moment.
		return stack.affected(resource.getURI());
	}

	@Override
	public boolean equals(Object object) {
		if (object instanceof EmfResourceSaveable) {
			EmfResourceSaveable another = (EmfResourceSaveable) object;
			// Representation and save runnable are ignored here; hashCode must stay consistent
			// with this resource-only comparison.
			return resource.equals(another.resource());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return resource.hashCode();
	}

}
