/*
 * Checks, in a throwaway project, the mappings between workspace files and EMF. These are a file
 * to its platform resource URI, a file to its loaded Resource through an adapter whose resource
 * set is fixed to a local one, a loaded object back to its file, and a resource addressed by a
 * file-system URI back to the same file. The project is deleted in finally, so a failing assertion
 * still removes it.
 */
package ru.dorvefen.tests.emf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.Test;

import ru.dorvefen.etc.emf.resource.EObjectToIFile;
import ru.dorvefen.etc.emf.resource.EmfResourceToIFile;
import ru.dorvefen.etc.emf.resource.IFileToEmfResourceAdapter;
import ru.dorvefen.etc.emf.resource.IFileToPlatformResourceUri;

/** ru.dorvefen.etc.emf.resource: workspace files to EMF URIs and resources, and back. */
class WorkspaceResourceTest {

	@Test
	void mapsFilesAndResourcesBothWays() throws CoreException {
		// The project and file names contain spaces so that the expected URI below shows them
		// encoded as %20.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("emf resource"); //$NON-NLS-1$
		project.create(null);
		project.open(null);
		try {
			IFile file = project.getFile("my model.ecore"); //$NON-NLS-1$
			// A minimal XMI document holding one EPackage named m; true forces the create.
			file.create(new ByteArrayInputStream(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" //$NON-NLS-1$
					+ "<ecore:EPackage xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\"" //$NON-NLS-1$
					+ " xmlns:ecore=\"http://www.eclipse.org/emf/2002/Ecore\" name=\"m\"/>") //$NON-NLS-1$
					.getBytes(StandardCharsets.UTF_8)), true, null);
			assertEquals("platform:/resource/emf%20resource/my%20model.ecore", //$NON-NLS-1$
					new IFileToPlatformResourceUri(file).get().toString());
			ResourceSet set = new ResourceSetImpl();
			// Anonymous adapter whose resourceSet hook always answers the local set, so the test
			// owns the set the file loads into.
			Resource resource = new IFileToEmfResourceAdapter() {

				@Override
				protected Optional<ResourceSet> resourceSet(IFile any) {
					return Optional.of(set);
				}
			}.getAdapter(file, Resource.class);
			EObject root = resource.getContents().get(0);
			assertEquals("m", ((EPackage) root).getName()); //$NON-NLS-1$
			// Goes back from a loaded object to the workspace file it came from.
			assertEquals(Optional.of(file), new EObjectToIFile(root).get());
			// Built from the OS file location, not the platform URI; it must still map to the same
			// workspace file.
			Resource byLocation = new ResourceImpl(URI.createFileURI(file.getLocation().toOSString()));
			assertEquals(Optional.of(file), new EmfResourceToIFile(byLocation).get());
		} finally {
			// Forced delete, so files out of sync with the disk do not block it.
			project.delete(true, null);
		}
	}
}
