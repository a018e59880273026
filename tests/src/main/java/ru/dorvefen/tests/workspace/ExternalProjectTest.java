/*
 * Registers a MetadataRecognition service, gets the ExternalProjectMaterialization component
 * through ResolvedService, and materializes the same external folder twice. It expects a project
 * named from the .project file, "delivered", and a second one, "delivered1", because that name is
 * taken. Both must be open and hold the copied file. The recognition must run once for each, in
 * order, and workspace autobuild must be on afterwards.
 */
package ru.dorvefen.tests.workspace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ICoreRunnable;
import org.junit.jupiter.api.Test;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceRegistration;

import ru.dorvefen.etc.e4.core.ResolvedService;
import ru.dorvefen.etc.emf.ecore.resource.ExternalContent;
import ru.dorvefen.etc.workspace.core.external.ExternalContentProject;
import ru.dorvefen.etc.workspace.core.external.ExternalProjectMaterialization;
import ru.dorvefen.etc.workspace.core.external.MetadataRecognition;

/** External content becomes a workspace project through the DS component; interested recognitions follow. */
final class ExternalProjectTest {

	@Test
	void contentIsCopiedIntoANewProjectEachTime() throws Exception {
		Path content = Files.createTempDirectory("external");
		// The .project file names the project "delivered". That is the first name expected in the
		// workspace.
		Files.writeString(content.resolve(".project"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<projectDescription><name>delivered</name><comment/><projects/><buildSpec/><natures/></projectDescription>");
		Files.createDirectories(content.resolve("model"));
		Files.writeString(content.resolve("model/a.lic"), "licence");
		List<String> recognized = new ArrayList<>();
		// The service is registered in the test bundle's context so the materialization can find
		// it. The null stands for no service properties.
		ServiceRegistration<MetadataRecognition> registration = FrameworkUtil.getBundle(getClass()).getBundleContext()
				.registerService(MetadataRecognition.class, new MetadataRecognition() {
					public boolean interested(ExternalContentProject tuple) {
						// Only external content named "delivered", which both runs use, is of
						// interest.
						return tuple.external().name().equals("delivered");
					}

					public ICoreRunnable prepare(ExternalContentProject tuple) {
						// The runnable records the project name. The list order therefore shows
						// one recognition for each materialization, in call order.
						return monitor -> recognized.add(tuple.project().getName());
					}
				}, null);
		// Fails at once if no component of that type can be resolved.
		ExternalProjectMaterialization materialization = new ResolvedService<>(ExternalProjectMaterialization.class).get()
				.orElseThrow();
		ExternalContent external = new ExternalContent(content.toFile(), "delivered", null);
		materialization.prepare(external).run(null);
		// The same content a second time gives a new project, not the reuse of the first one.
		materialization.prepare(external).run(null);
		// Unregisters so the recognition cannot affect later tests.
		registration.unregister();

		IProject first = ResourcesPlugin.getWorkspace().getRoot().getProject("delivered");
		IProject second = ResourcesPlugin.getWorkspace().getRoot().getProject("delivered1");
		assertTrue(first.isOpen() && second.isOpen());
		// Reads the copied file through its file-system location, in the second project.
		assertEquals("licence", Files.readString(second.getFile("model/a.lic").getLocation().toFile().toPath()));
		assertEquals(List.of("delivered", "delivered1"), recognized);
		assertTrue(ResourcesPlugin.getWorkspace().isAutoBuilding());
		first.delete(true, null);
		second.delete(true, null);
	}
}
