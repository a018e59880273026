/*
 * Checks EmfSaveOperation, which takes an editing domain and a SaveParticipant. The first test
 * writes one resource to disk, renames its package without the command stack, and adds a second
 * resource that is never saved. It then expects the participant calls to bracket only the written
 * resource, and the rename to reach the file. The second test makes the save fail through a
 * dangling supertype and expects the command stack still to report unsaved changes.
 */
package ru.dorvefen.tests.workspace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.junit.jupiter.api.Test;

import ru.dorvefen.etc.emf.edit.domain.CreateEditingDomain;
import ru.dorvefen.etc.emf.edit.domain.EtcEditingDomain;
import ru.dorvefen.etc.emf.edit.resource.SaveParticipant;
import ru.dorvefen.etc.workspace.core.operations.EmfSaveOperation;

/** Saving the resources of an editing domain, with the participant told around the saves. */
final class EmfSaveOperationTest {

	@Test
	void savesTheStoredResourcesBetweenTheHooks() throws Exception {
		// The files go into a fresh temporary folder. Their last URI segments, "stored.ecore" and
		// "fresh.ecore", are what the hooks record.
		Path folder = Files.createTempDirectory("emf-save");
		EtcEditingDomain domain = new CreateEditingDomain(
				new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE), List::of, List::of,
				List::of).get();
		Resource stored = resource(domain, folder.resolve("stored.ecore"), "stored");
		// Saving here puts the resource on disk before the operation runs. The rename that follows
		// is the change the operation must write.
		stored.save(null);
		((EPackage) stored.getContents().get(0)).setName("renamed");
		// This resource lives only in the resource set and is never written. The expected call
		// list holds no entry for it.
		resource(domain, folder.resolve("fresh.ecore"), "fresh");

		List<String> calls = new ArrayList<>();
		// Runs with a null progress monitor.
		new EmfSaveOperation(domain, hooks(calls)).run(null);

		// The expected order is beforeAll first, afterAll last, and the before and after calls of
		// the single stored resource between them.
		assertEquals(List.of("beforeAll", "before stored.ecore", "after stored.ecore", "afterAll"), calls);
		// The file on disk must now hold the new package name.
		assertTrue(Files.readString(folder.resolve("stored.ecore")).contains("renamed"));
	}

	@Test
	void aFailedSaveLeavesTheChangesUnsaved() throws Exception {
		EtcEditingDomain domain = new CreateEditingDomain(
				new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE), List::of, List::of,
				List::of).get();
		Resource stored = resource(domain, Files.createTempDirectory("emf-save").resolve("stored.ecore"), "stored");
		stored.save(null);
		// a reference to a class in no resource: the save fails
		EClass dangling = EcoreFactory.eINSTANCE.createEClass();
		// The supertype is a new EClass that no resource contains.
		dangling.getESuperTypes().add(EcoreFactory.eINSTANCE.createEClass());
		// Executing through the command stack marks it dirty. That makes isSaveNeeded true before
		// the operation runs.
		domain.getCommandStack().execute(AddCommand.create(domain, stored.getContents().get(0),
				EcorePackage.Literals.EPACKAGE__ECLASSIFIERS, dangling));

		// The participant calls are recorded but not checked in this test.
		new EmfSaveOperation(domain, hooks(new ArrayList<>())).run(null);

		// After the failed save the stack must still need saving, so the operation may not set a
		// save point.
		assertTrue(domain.getCommandStack().isSaveNeeded());
	}

	/**
	 * Records each callback as a plain string, naming the resource by the last segment of its URI,
	 * so the tests can compare the whole sequence with one list.
	 */
	private static SaveParticipant hooks(List<String> calls) {
		return new SaveParticipant() {
			public void beforeAll() {
				calls.add("beforeAll");
			}

			public void beforeEach(Resource resource) {
				calls.add("before " + resource.getURI().lastSegment());
			}

			public void afterEach(Resource resource) {
				calls.add("after " + resource.getURI().lastSegment());
			}

			public void afterAll() {
				calls.add("afterAll");
			}
		};
	}

	/**
	 * Creates a resource at the file URI of path in the domain's resource set, with a single
	 * EPackage named name as its root; nothing is written until save. The tests reach the package
	 * through getContents().get(0), which relies on that single root.
	 */
	private static Resource resource(EtcEditingDomain domain, Path path, String name) {
		Resource resource = domain.getResourceSet().createResource(URI.createFileURI(path.toString()));
		EPackage content = EcoreFactory.eINSTANCE.createEPackage();
		content.setName(name);
		resource.getContents().add(content);
		return resource;
	}
}
