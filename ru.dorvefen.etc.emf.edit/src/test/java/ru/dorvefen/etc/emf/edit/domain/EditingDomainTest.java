/*
 * Builds a one-class Ecore model in memory, then before each test creates a fresh editing domain
 * holding two resources, a and b, whose root Node is named after them. Every dirty, clean and
 * saved notice from the domain's command stack is recorded as text such as dirty[a]. The tests
 * drive the stack through execute, undo, redo, flush, save and restore points, then compare that
 * record, the stack's affected answers and model values. Other tests check how deletion treats
 * references and the diagnostics of a resource that fails to load.
 */
package ru.dorvefen.etc.emf.edit.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.command.IdentityCommand;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.edit.command.DeleteCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.dorvefen.etc.emf.edit.command.Change;
import ru.dorvefen.etc.emf.edit.command.EtcCommandStack;
import ru.dorvefen.etc.emf.edit.command.ModificationListener;

/** The editing domain of CreateEditingDomain, its change-tracking command stack and its resource set. */
class EditingDomainTest {

	private static final EcoreFactory ecore = EcoreFactory.eINSTANCE;
	private static final EClass node = ecore.createEClass();
	private static final EAttribute name = ecore.createEAttribute();
	private static final EReference children = ecore.createEReference();
	private static final EReference target = ecore.createEReference();
	private static final EReference derived = ecore.createEReference();

	static {
		EPackage pack = ecore.createEPackage();
		pack.setName("graph"); //$NON-NLS-1$
		pack.setNsURI("urn:test:graph"); //$NON-NLS-1$
		node.setName("Node"); //$NON-NLS-1$
		name.setName("name"); //$NON-NLS-1$
		name.setEType(EcorePackage.Literals.ESTRING);
		children.setName("children"); //$NON-NLS-1$
		children.setContainment(true);
		// An upper bound of -1 makes children a many-valued list, which child() relies on when it
		// casts eGet to a List.
		children.setUpperBound(-1);
		target.setName("target"); //$NON-NLS-1$
		derived.setName("derived"); //$NON-NLS-1$
		// Derived and transient, so deletion leaves this reference in place, as
		// deleteClearsReferencesButNotDerivedOnes asserts.
		derived.setDerived(true);
		derived.setTransient(true);
		for (EReference reference : List.of(children, target, derived)) {
			reference.setEType(node);
		}
		node.getEStructuralFeatures().addAll(List.of(name, children, target, derived));
		pack.getEClassifiers().add(node);
	}

	/**
	 * Each entry is the notice kind followed by the sorted last URI segments of its resources, for
	 * example dirty[a] after a's root is renamed.
	 */
	private final List<String> events = new ArrayList<>();
	private EtcEditingDomain domain;
	private EtcCommandStack stack;
	private Resource a;
	private Resource b;

	@BeforeEach
	void domain() {
		// The three List::of arguments supply empty lists, and get returns the built domain.
		domain = new CreateEditingDomain(new ComposedAdapterFactory(new ReflectiveItemProviderAdapterFactory()),
				List::of, List::of, List::of).get();
		stack = domain.getCommandStack();
		stack.addModificationListener(new ModificationListener() {

			@Override
			public void dirty(Collection<Change> changes) {
				events.add("dirty" + scopes(changes)); //$NON-NLS-1$
			}

			@Override
			public void clean(Collection<Change> changes) {
				events.add("clean" + scopes(changes)); //$NON-NLS-1$
			}

			@Override
			public void saved(Collection<Resource> resources) {
				events.add("saved" + resources.stream().map(r -> r.getURI().lastSegment()).sorted().toList()); //$NON-NLS-1$
			}
		});
		// Each root starts with a name equal to its id, so reading a or b back as a name shows
		// that a rename was undone.
		a = resource("a"); //$NON-NLS-1$
		b = resource("b"); //$NON-NLS-1$
	}

	@Test
	void tracksChangesPerResourceSinceTheSavePoint() {
		rename(a, "a1"); //$NON-NLS-1$
		assertTrue(stack.isSaveNeeded());
		assertTrue(stack.affected(a.getURI()));
		assertFalse(stack.affected(b.getURI()));
		// Undoing the only command returns the stack to its save point, so the listener hears
		// clean with the change of the undone command, which gives clean[a].
		stack.undo();
		assertFalse(stack.isSaveNeeded());
		stack.redo();
		stack.saveIsDone();
		assertEquals(List.of("dirty[a]", "clean[a]", "dirty[a]", "saved[a]"), events); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		assertFalse(stack.affected(a.getURI()));
		// a saved, then b edited: only b differs from what is stored
		rename(b, "b1"); //$NON-NLS-1$
		assertFalse(stack.affected(a.getURI()));
		assertTrue(stack.affected(b.getURI()));
		// undone past the save point: a differs from what is stored again
		stack.undo();
		stack.undo();
		assertTrue(stack.isSaveNeeded());
		assertTrue(stack.affected(a.getURI()));
		assertEquals("dirty[a]", events.get(events.size() - 1)); //$NON-NLS-1$
		assertSame(domain, new FindEditingDomain(a).get().get());
		assertSame(domain, new FindEditingDomain(a.getContents().get(0)).get().get());
	}

	@Test
	void flushedStackReportsClean() {
		rename(a, "a1"); //$NON-NLS-1$
		// flush resets the most recent command, so the clean notice carries no changes.
		stack.flush();
		assertFalse(stack.isSaveNeeded());
		assertEquals("clean[]", events.get(events.size() - 1)); //$NON-NLS-1$
	}

	@Test
	void discardsChangesBackToRestorePoint() {
		rename(a, "kept"); //$NON-NLS-1$
		RestorePoint point = new RestorePoint(domain).make();
		rename(a, "dropped"); //$NON-NLS-1$
		rename(b, "dropped"); //$NON-NLS-1$
		// Both later renames are taken back, a's to kept and b's to its initial name.
		point.revert();
		assertEquals("kept", a.getContents().get(0).eGet(name)); //$NON-NLS-1$
		assertEquals("b", b.getContents().get(0).eGet(name)); //$NON-NLS-1$
		// the point was undone through the stack: the next undo takes back the change before it
		stack.undo();
		assertEquals("a", a.getContents().get(0).eGet(name)); //$NON-NLS-1$
		// a point undone already keeps what was done before it
		stack.redo();
		point.revert();
		assertEquals("kept", a.getContents().get(0).eGet(name)); //$NON-NLS-1$
	}

	@Test
	void defaultStackDiscardsChangesBackToPointAndTracksThemSinceTheSavePoint() {
		// This stack is separate from the domain's and has no listener, so the events list stays
		// untouched and commandList indices can be traced directly.
		DefaultCommandStack other = new DefaultCommandStack(() -> domain);
		IdentityCommand point = new IdentityCommand();
		other.execute(SetCommand.create(domain, a.getContents().get(0), name, "kept")); //$NON-NLS-1$
		other.execute(point);
		other.execute(SetCommand.create(domain, a.getContents().get(0), name, "dropped")); //$NON-NLS-1$
		other.execute(SetCommand.create(domain, b.getContents().get(0), name, "dropped")); //$NON-NLS-1$
		// After this undo, top is 2, the rename of a to dropped. discardChanges(point) undoes
		// index 2, stops when point at index 1 is next to undo, then undoes point as well, which
		// leaves top at 0 and point as the redo command.
		other.undo();
		other.discardChanges(point);
		assertEquals("kept", a.getContents().get(0).eGet(name)); //$NON-NLS-1$
		assertSame(point, other.getRedoCommand());
		other.saveIsDone();
		// Executing after the save at index 0 drops the undone commands, so only this rename of b
		// lies between the save point and top, and a is not affected.
		other.execute(SetCommand.create(domain, b.getContents().get(0), name, "b1")); //$NON-NLS-1$
		assertFalse(other.affected(a.getURI()));
	}

	@Test
	void deleteClearsReferencesButNotDerivedOnes() {
		EObject root = a.getContents().get(0);
		EObject gone = child(root);
		EObject user = child(root);
		// user refers to gone through both the plain target reference and the derived one.
		user.eSet(target, gone);
		user.eSet(derived, gone);
		stack.execute(DeleteCommand.create(domain, gone));
		assertEquals(List.of(user), root.eGet(children));
		assertEquals(null, user.eGet(target));
		assertSame(gone, user.eGet(derived));
	}

	@Test
	void reportsResourceThatFailsToLoad() {
		EtcResourceSet set = domain.getResourceSet();
		List<String> fired = new ArrayList<>();
		set.listenDiagnosticChanges(() -> fired.add("changed")); //$NON-NLS-1$
		// Registers an XMI factory for the .xmi extension, so getResource creates a resource and
		// tries to load it from a file that does not exist.
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xmi", new XMIResourceFactoryImpl()); //$NON-NLS-1$
		URI missing = URI.createFileURI(new File("target/missing.xmi").getAbsolutePath()); //$NON-NLS-1$
		assertThrows(RuntimeException.class, () -> set.getResource(missing, true));
		// The failed resource stays in the set, so getResource without loading finds it. Its load
		// error counts as a problem, while a has none.
		assertTrue(set.anyProblem(set.getResource(missing, false)));
		assertFalse(set.anyProblem(a));
		Diagnostic summary = set.summarizeStatus();
		assertEquals(Diagnostic.ERROR, summary.getSeverity());
		assertEquals("Problems in resource " + missing, summary.getChildren().get(0).getMessage()); //$NON-NLS-1$
		assertFalse(fired.isEmpty());
	}

	private Resource resource(String id) {
		Resource resource = new ResourceImpl(URI.createURI("mem:/" + id)); //$NON-NLS-1$
		domain.getResourceSet().getResources().add(resource);
		EObject root = EcoreUtil.create(node);
		root.eSet(name, id);
		resource.getContents().add(root);
		return resource;
	}

	@SuppressWarnings("unchecked")
	private static EObject child(EObject parent) {
		EObject child = EcoreUtil.create(node);
		((List<EObject>) parent.eGet(children)).add(child);
		return child;
	}

	/**
	 * Runs through the domain's stack, so each rename is an undoable command that triggers the
	 * listener's notices.
	 */
	private void rename(Resource resource, String value) {
		stack.execute(SetCommand.create(domain, resource.getContents().get(0), name, value));
	}

	private static List<String> scopes(Collection<Change> changes) {
		// Sorted because the changes arrive in a HashSet, which has no fixed order.
		return changes.stream().map(c -> c.scope().getURI().lastSegment()).sorted().toList();
	}
}
