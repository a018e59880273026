/*
 * Imports the two example projects from the "example" folder of the installation into the
 * workspace, loads three model files of the first project through the resource adapter, and checks
 * one value from each of them. It then decodes the issued license pack of the second project with
 * the keys found for the product and compares the result with the plain pack stored beside it. At
 * the end the projects are removed from the workspace, while their files on disk are kept.
 */
package ru.dorvefen.tests.start;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.passage.lic.base.BaseLicensedProduct;
import org.eclipse.passage.lic.base.conditions.mining.DecodedContent;
import org.eclipse.passage.lic.base.io.PgpStreamCodec;
import org.eclipse.passage.lic.features.model.api.FeatureSet;
import org.eclipse.passage.lic.products.model.api.ProductLine;
import org.eclipse.passage.lic.users.model.api.UserOrigin;
import org.junit.jupiter.api.Test;

import ru.dorvefen.cordon.core.internal.workspace.WorkspaceKeyKeepers;

/** The README's example: the licensing project pair shipped in the installation imports and its model files load. */
final class ExampleTest {

	@Test
	void examplePairImportsWithItsModels() throws Exception {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// The folder is resolved from the path of the install location URL, so the test needs an
		// installation that ships the example folder.
		File example = new File(Platform.getInstallLocation().getURL().getPath(), "example"); //$NON-NLS-1$
		// Each project is created from its own .project description, which keeps its name.
		// Creation is skipped when an earlier run left the project in the workspace, but the
		// project is opened in either case.
		for (String name : new String[] { "bakery-meta", "bakery-data" }) { //$NON-NLS-1$ //$NON-NLS-2$
			IProjectDescription description = workspace
					.loadProjectDescription(IPath.fromOSString(new File(example, name + "/.project").getPath())); //$NON-NLS-1$
			IProject project = workspace.getRoot().getProject(name);
			if (!project.exists()) {
				project.create(description, null);
			}
			project.open(null);
		}
		IProject meta = workspace.getRoot().getProject("bakery-meta"); //$NON-NLS-1$
		assertEquals("Bakery", root(meta, "products/bakery.products_xmi", ProductLine.class).getName()); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("bakery.receipts", //$NON-NLS-1$
				root(meta, "features/bakery.features_xmi", FeatureSet.class).getFeatures().get(0).getIdentifier()); //$NON-NLS-1$
		assertEquals("Anna", root(meta, "users/bakery.users_xmi", UserOrigin.class).getUsers().get(0).getName()); //$NON-NLS-1$ //$NON-NLS-2$
		// the issued pack of version 2.0.0 is encoded with that version's keys, which the example holds
		IProject data = workspace.getRoot().getProject("bakery-data"); //$NON-NLS-1$
		// The .lic file holds the expected plain content and the .licen file its encoded form.
		// DecodedContent reads the encoded file with the PGP codec and the key keepers resolved
		// for product bakery.till, version 2.0.0, and its bytes must match the plain file exactly.
		assertArrayEquals(Files.readAllBytes(data.getFile("issued/bakery.till/2.0.0/bakery-anna-1/bakery-anna-1.lic").getLocation().toFile().toPath()), //$NON-NLS-1$
				new DecodedContent(data.getFile("issued/bakery.till/2.0.0/bakery-anna-1/bakery-anna-1.licen").getLocation().toFile().toPath(), //$NON-NLS-1$
						new WorkspaceKeyKeepers().apply(new BaseLicensedProduct("bakery.till", "2.0.0")), new PgpStreamCodec()).get()); //$NON-NLS-1$ //$NON-NLS-2$
		// NEVER_DELETE_PROJECT_CONTENT removes the projects from the workspace only, so a later
		// run can import them again. If an assertion above fails, this step does not run.
		for (String name : new String[] { "bakery-meta", "bakery-data" }) { //$NON-NLS-1$ //$NON-NLS-2$
			// the files stay in the installation
			workspace.getRoot().getProject(name).delete(IResource.NEVER_DELETE_PROJECT_CONTENT, null);
		}
	}

	/**
	 * Adapts the workspace file to an EMF Resource and casts its first root object. An empty
	 * resource fails with an index error and a root of another type fails with a
	 * ClassCastException; either one fails the test.
	 */
	private <T> T root(IProject project, String path, Class<T> type) {
		Resource resource = Adapters.adapt(project.getFile(path), Resource.class);
		return type.cast(resource.getContents().get(0));
	}
}
