/*
 * Locates agreement content files in the workspace. It starts from the workspace file holding an
 * agreement model object, takes that file's project, and descends into its agreements/files
 * folder, where named files are looked up. Handles wrap the resolved file with the text resource
 * type. all() collects every agreements model file found in the workspace.
 */
package ru.dorvefen.cordon.core.internal.workspace;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Optional;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.passage.loc.internal.api.workspace.Agreements;
import org.eclipse.passage.loc.internal.api.workspace.ResourceHandle;

import ru.dorvefen.etc.emf.resource.EObjectToIFile;

public final class WorkspaceAgreements implements Agreements {

	@Override
	public ResourceHandle located(String file, EObject agreement) {
		return new WorkspaceResourceHandle(text, resident(file, agreement));
	}

	@Override
	public boolean exists(String file, EObject agreement) {
		return resident(file, agreement).exists();
	}

	public IFolder residence(EObject agreement) {
		Optional<IFile> beacon = new EObjectToIFile(agreement).get();
		if (beacon.isEmpty()) {
			// An agreement that is not stored in a workspace file has no residence. In that case
			// located, exists and residence all fail with this exception rather than returning
			// null.
			throw new NoSuchElementException();
		}
		IProject data = beacon.get().getProject();
		IFolder agreements = data.getFolder(new Path(LcoProjectFolders.Data.agreements));
		return agreements.getFolder(new Path(LcoProjectFolders.Data.files));
	}

	private IFile resident(String file, EObject agreement) {
		IFolder files = residence(agreement);
		return files.getFile(file);
	}

	@Override
	public List<ResourceHandle> all() {
		return new WorkspaceHandles(Agreements.xmi, Agreements.xmi.id()).get();
	}

	/**
	 * Accepts the locations and ignores them.
	 */
	@Override
	public void memento(List<String> locations) {
	}

}
