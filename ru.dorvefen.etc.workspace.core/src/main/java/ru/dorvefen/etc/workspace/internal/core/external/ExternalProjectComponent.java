/*
 * Publishes an OSGi service that hands out one materialization task per external content and keeps
 * the metadata recognitions those tasks consult. The workspace is injected once at activation.
 * Recognitions bind and unbind at any time, and each task reads them back when it runs.
 */
package ru.dorvefen.etc.workspace.internal.core.external;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.ICoreRunnable;
import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ReferenceCardinality;
import org.osgi.service.component.annotations.ReferencePolicy;

import ru.dorvefen.etc.emf.ecore.resource.ExternalContent;
import ru.dorvefen.etc.workspace.core.external.ExternalProjectMaterialization;
import ru.dorvefen.etc.workspace.core.external.MetadataRecognition;

@Component
public final class ExternalProjectComponent implements ExternalProjectMaterialization {

	private final IWorkspace workspace;
	/**
	 * Copy-on-write, so a task iterating the recognitions is not disturbed by services binding or
	 * unbinding at the same time.
	 */
	private final List<MetadataRecognition> recognitions = new CopyOnWriteArrayList<>();

	@Activate
	public ExternalProjectComponent(@Reference IWorkspace workspace) {
		this.workspace = workspace;
	}

	@Reference(cardinality = ReferenceCardinality.MULTIPLE, policy = ReferencePolicy.DYNAMIC)
	public final void addRecognition(MetadataRecognition recognition) {
		recognitions.add(recognition);
	}

	/**
	 * Unbind counterpart of addRecognition, paired with it by the add/remove naming rule of the
	 * component annotations.
	 */
	public final void removeRecognition(MetadataRecognition recognition) {
		recognitions.remove(recognition);
	}

	@Override
	public final Collection<MetadataRecognition> metadataRecognitions() {
		// A read-only view, not a copy, so later binds and unbinds show through it.
		return Collections.unmodifiableList(recognitions);
	}

	@Override
	public final ICoreRunnable prepare(ExternalContent content) {
		return new ExternalProjectTask(content, this, workspace);
	}

}
