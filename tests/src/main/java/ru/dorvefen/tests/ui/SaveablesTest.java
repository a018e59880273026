/*
 * Builds a workspace project holding one saved .ecore resource in a fresh editing domain. The
 * domain's command stack is wrapped in a radio box and handed to WorkspaceSaveablesProvider,
 * together with an empty save participant and Names for labels. A SetCommand on the package must
 * make both the file's saveable and the project's saveable dirty and raise lifecycle events.
 * Saving the file's saveable must then clear both dirty states and write the new name to disk.
 */
package ru.dorvefen.tests.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.Saveable;
import org.eclipse.ui.SaveablesLifecycleEvent;
import org.junit.jupiter.api.Test;

import ru.dorvefen.etc.emf.edit.domain.CommandStackRadioBox;
import ru.dorvefen.etc.emf.edit.domain.CreateEditingDomain;
import ru.dorvefen.etc.emf.edit.domain.EtcEditingDomain;
import ru.dorvefen.etc.emf.edit.resource.CompositeSaveParticipant;
import ru.dorvefen.etc.ui.workbench.saveable.ResourceRepresentation;
import ru.dorvefen.etc.ui.workspace.navigator.WorkspaceSaveablesProvider;
import ru.dorvefen.etc.ui.workspace.saveable.ContainerRepresentation;

/** The navigator's saveables for EMF files in the workspace and for their folders. */
final class SaveablesTest {

	@Test
	void reportsDirtyResourcesWithTheirFoldersAndSavesThem() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("saveables"); //$NON-NLS-1$
		project.create(null);
		project.open(null);
		IFile file = project.getFile("model.ecore"); //$NON-NLS-1$
		EtcEditingDomain domain = new CreateEditingDomain().get();
		// The platform resource URI is built from the file's full path, with encoding on, so the
		// resource corresponds to the workspace file.
		Resource resource = domain.getResourceSet()
				.createResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true));
		// This adapter lets the domain be found from the resource, as
		// AdapterFactoryEditingDomain.getEditingDomainFor does.
		resource.eAdapters().add(new AdapterFactoryEditingDomain.EditingDomainProvider(domain));
		EPackage pack = EcoreFactory.eINSTANCE.createEPackage();
		pack.setName("before"); //$NON-NLS-1$
		resource.getContents().add(pack);
		// Saving here creates the file with the name "before", so the dirty state later on comes
		// only from the command.
		resource.save(null);

		// The instance initializer calls withSource(domain) while the radio box is built, which
		// ties it to that domain.
		CommandStackRadioBox radio = new CommandStackRadioBox() {
			{
				withSource(domain);
			}
		};
		WorkspaceSaveablesProvider provider = new WorkspaceSaveablesProvider(radio,
				new CompositeSaveParticipant(List.of(), List.of(), List.of(), List.of()), new Names(), new Names());
		List<Saveable> opened = new ArrayList<>();
		List<Saveable> changed = new ArrayList<>();
		// POST_OPEN events go to opened, and events of every other type go to changed.
		provider.init(event -> (event.getEventType() == SaveablesLifecycleEvent.POST_OPEN ? opened : changed)
				.addAll(Arrays.asList(event.getSaveables())));

		// The change goes through the command stack of the domain the radio box was given.
		domain.getCommandStack().execute(
				SetCommand.create(domain, pack, EcorePackage.Literals.ENAMED_ELEMENT__NAME, "after")); //$NON-NLS-1$
		Saveable saveable = provider.getSaveable(pack);
		Saveable folder = provider.getSaveable(project);
		assertTrue(saveable.isDirty() && folder.isDirty());
		// The project gets a folder saveable of its own, and a change event is raised for it when
		// a resource below it turns dirty.
		assertTrue(opened.containsAll(List.of(saveable, folder)) && changed.contains(folder));

		changed.clear();
		// changed is cleared first, so the check below sees only the events caused by the save.
		saveable.doSave(null);
		assertFalse(saveable.isDirty() || folder.isDirty());
		assertTrue(changed.contains(folder));
		// The file was written through EMF, so the workspace is refreshed before its contents are
		// read.
		file.refreshLocal(0, null);
		assertTrue(new String(file.getContents().readAllBytes()).contains("after")); //$NON-NLS-1$
		provider.dispose();
	}

	/**
	 * Plain labels for both representations: the last URI segment for a resource, the container
	 * name for a folder, and no images.
	 */
	private static final class Names implements ResourceRepresentation, ContainerRepresentation {

		public String name(Resource resource) {
			return resource.getURI().lastSegment();
		}

		public String toolTipText(Resource resource) {
			return name(resource);
		}

		public ImageDescriptor imageDescriptor(Resource resource) {
			return null;
		}

		public String name(IContainer container) {
			return container.getName();
		}

		public String toolTipText(IContainer container) {
			return name(container);
		}

		public ImageDescriptor imageDescriptor(IContainer container) {
			return null;
		}
	}
}
