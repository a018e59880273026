/*
 * Represents a workspace folder or project as one saveable covering the model files beneath it. It
 * holds no state of its own: dirty state and saving are both derived from the saveables that the
 * content source returns for its container, and the name, tooltip and image come from the
 * representation. Two instances are equal when they wrap the same container.
 */
package ru.dorvefen.etc.ui.workspace.saveable;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.Saveable;

public final class ContainerSaveable extends Saveable {

	private final IContainer container;
	private final ContainerRepresentation representation;
	private final ContainerSaveables content;

	public ContainerSaveable(//
			IContainer container, //
			ContainerRepresentation representation, //
			ContainerSaveables content) {

		this.container = container;
		this.representation = representation;
		this.content = content;
	}

	public final IContainer container() {
		return container;
	}

	@Override
	public final String getName() {
		return representation.name(container);
	}

	@Override
	public final String getToolTipText() {
		return representation.toolTipText(container);
	}

	@Override
	public final ImageDescriptor getImageDescriptor() {
		return representation.imageDescriptor(container);
	}

	@Override
	public final void doSave(IProgressMonitor monitor) throws CoreException {
		// Only dirty children are saved, and the monitor is split into one unit per child; with no
		// dirty children the loop does nothing.
		List<Saveable> saveables = content.content(container)//
				.stream().filter(Saveable::isDirty).toList();
		SubMonitor subMonitor = SubMonitor.convert(monitor, saveables.size());
		for (Saveable saveable : saveables) {
			saveable.doSave(subMonitor.split(1));
		}
	}

	@Override
	public final boolean isDirty() {
		// Dirty as soon as any child is dirty; a child container saveable repeats this check one
		// level down.
		return content.content(container).stream().anyMatch(Saveable::isDirty);
	}

	@Override
	public final boolean equals(Object object) {
		// Equality ignores representation and content, so saveables for one container match
		// whichever provider built them.
		if (object instanceof ContainerSaveable saveable) {
			return container.equals(saveable.container());
		} else {
			return false;
		}
	}

	@Override
	public final int hashCode() {
		return container.hashCode();
	}

}
