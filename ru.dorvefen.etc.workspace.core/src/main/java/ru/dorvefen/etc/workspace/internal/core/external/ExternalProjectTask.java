/*
 * Creates or updates a workspace project for one external content, then lets each interested
 * metadata recognition work on it. run hands materializeProject to AutoBuildBypass along with the
 * workspace. materializeProject first obtains the project and wraps it together with the content.
 * Only after that does it query the recognitions, so each one receives the project that
 * materialization returned.
 */
package ru.dorvefen.etc.workspace.internal.core.external;

import java.util.Objects;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ICoreRunnable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

import ru.dorvefen.etc.emf.ecore.resource.ExternalContent;
import ru.dorvefen.etc.workspace.core.builder.AutoBuildBypass;
import ru.dorvefen.etc.workspace.core.external.ExternalContentProject;
import ru.dorvefen.etc.workspace.core.external.ExternalProjectMaterialization;
import ru.dorvefen.etc.workspace.core.project.ContentAlmostDelivered;

public final class ExternalProjectTask implements ICoreRunnable {

	// immutable
	private final ExternalContent content;
	private final ExternalProjectMaterialization materialization;
	private final IWorkspace workspace;

	public ExternalProjectTask(
			ExternalContent content,
			ExternalProjectComponent component,
			IWorkspace workspace) {
		this.content = Objects.requireNonNull(content);
		this.workspace = Objects.requireNonNull(workspace);
		// Kept only through its interface, since the task needs nothing from it but the
		// recognitions.
		this.materialization = Objects.requireNonNull(component);
	}

	@Override
	public final void run(IProgressMonitor monitor) throws CoreException {
		new AutoBuildBypass(this::materializeProject, workspace).run(monitor);
	}

	private void materializeProject(IProgressMonitor monitor) throws CoreException {
		// 100 ticks in all: 40 for obtaining the project and 60 shared among the recognitions.
		var progress = SubMonitor.convert(monitor, 100);
		var project = materializeNamedProject(content.name(), progress.split(40));
		var externalProject = new ExternalContentProject(content, project);
		runRecognitions(externalProject, progress.split(60));
	}

	private void runRecognitions(ExternalContentProject project, IProgressMonitor monitor) throws CoreException {
		// Recognitions are read when the task runs, so binds made after prepare still count.
		// toList fixes the set so that its size matches the work given to the monitor.
		var recognitions = materialization.metadataRecognitions().stream()
				.filter(recognition -> recognition.interested(project))
				.toList();
		// One tick per recognition. If none is interested, the work is zero and the loop does
		// nothing.
		var progress = SubMonitor.convert(monitor, recognitions.size());
		for (var recognition : recognitions) {
			recognition.prepare(project).run(progress.split(1));
		}
	}

	private IProject materializeNamedProject(String name, IProgressMonitor monitor) throws CoreException {
		// An existing project with this name takes the Subsequent path, otherwise First. Both then
		// receive the workspace, the content path and the monitor.
		return materializeDelivered(
				workspace.getRoot().getProject(name).exists()
						? new ContentAlmostDelivered.Subsequent(name)
						: new ContentAlmostDelivered.First(name),
				monitor);
	}

	private IProject materializeDelivered(ContentAlmostDelivered deliver, IProgressMonitor monitor) throws CoreException {
		return deliver.materialized(workspace, content.path(), monitor);
	}

}
