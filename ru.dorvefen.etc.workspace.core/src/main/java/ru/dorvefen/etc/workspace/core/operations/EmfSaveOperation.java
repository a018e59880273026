/*
 * Saves an editing domain's writable, non-empty model resources as a runnable job, wrapped in save
 * participant hooks. The resources are chosen first; then beforeAll runs, beforeEach runs for each
 * resource, each resource is saved, then afterEach and afterAll run. Failed saves are reported to
 * the resource set instead of thrown, and the command stack is marked saved only when all of them
 * succeed.
 */
package ru.dorvefen.etc.workspace.core.operations;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ICoreRunnable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;

import ru.dorvefen.etc.emf.edit.domain.EtcEditingDomain;
import ru.dorvefen.etc.emf.edit.resource.SaveParticipant;

public final class EmfSaveOperation implements ICoreRunnable {

	private final EtcEditingDomain domain;
	private final SaveParticipant hooks;

	public EmfSaveOperation(EtcEditingDomain domain, SaveParticipant hooks) {
		this.domain = Objects.requireNonNull(domain);
		this.hooks = Objects.requireNonNull(hooks);
	}

	@Override
	public final void run(IProgressMonitor monitor) throws CoreException {
		List<Resource> toSave = domain.getResourceSet().getResources().stream()//
						.filter(this::needsSave)//
						.toList();
		if (toSave.isEmpty()) {
			return;
		}
		// One progress tick for each resource to save.
		SubMonitor progress = SubMonitor.convert(monitor, toSave.size());
		hooks.beforeAll();
		toSave.forEach(hooks::beforeEach);
		boolean saved = true;
		for (Resource resource : toSave) {
			// The non-short-circuit &= still calls save for every resource after an earlier one
			// fails.
			saved &= save(resource, progress.split(1));
		}
		// Save reports errors instead of throwing; the command stack is marked saved only when
		// every save succeeded, so a failed one leaves the changes unsaved.
		if (saved) {
			domain.getCommandStack().saveIsDone();
		}

		// The after hooks run even when some saves failed.
		toSave.forEach(hooks::afterEach);
		hooks.afterAll();
	}

	private boolean save(Resource resource, SubMonitor progress) {
		try {
			resource.save(options());
			return true;
		} catch (Exception e) {
			// Any exception, checked or not, is reported to the resource set against this
			// resource.
			domain.getResourceSet().reportStatus(resource, e);
			return false;
		}
	}

	private boolean needsSave(Resource resource) {
		// Read-only resources are never saved, and neither are empty ones.
		if (domain.isReadOnly(resource)) {
			return false;
		}
		if (resource.getContents().isEmpty()) {
			return false;
		}
		return saveable(resource);
	}

	private Map<Object, Object> options() {
		Map<Object, Object> options = new HashMap<>();

		// The resource is written only when its serialized bytes differ from the stored content,
		// compared through an in-memory buffer.
		options.put(Resource.OPTION_SAVE_ONLY_IF_CHANGED, Resource.OPTION_SAVE_ONLY_IF_CHANGED_MEMORY_BUFFER);
		options.put(XMLResource.OPTION_LINE_DELIMITER, ""); //$NON-NLS-1$
		return options;
	}

	private boolean saveable(Resource resource) {
		try {
			// A resource is saveable only if its URI can be opened for reading now, and
			// try-with-resources closes the probe stream.
			try (InputStream in = domain.getResourceSet().getURIConverter().createInputStream(resource.getURI())) {
				if (in != null) {
					return true; // ok, readable
				}
			}
		} catch (IOException e) {
			// not saveable
		}
		// A null stream or an IOException lands here, so resources without readable existing
		// content are skipped.
		return false;
	}
}
