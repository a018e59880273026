/*
 * Checks content hashes of EMF trees built on an in-memory metamodel: one Node class with a string
 * name and two unbounded containment references, children ordered and bag unordered. The helpers
 * build leaves, trees and XMI resources. The tests compare values from Hash.Deep, Hash.Shallow and
 * HashedResource against worked sums, or against each other after an edit.
 */
package ru.dorvefen.etc.emf.hash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.junit.jupiter.api.Test;

final class HashTest {

	private final EcoreFactory ecore = EcoreFactory.eINSTANCE;
	private final EClass node = ecore.createEClass();
	private final EAttribute name = ecore.createEAttribute();
	/**
	 * Both references contain Node objects and differ only in the ordering flag, which is why the
	 * bag case below expects order-free hashing.
	 */
	private final EReference children = containment("children", true); //$NON-NLS-1$
	private final EReference bag = containment("bag", false); //$NON-NLS-1$

	/**
	 * JUnit creates a new instance for each test method, so each test gets its own package and
	 * class; the package is only named, never registered.
	 */
	HashTest() {
		EPackage pack = ecore.createEPackage();
		pack.setName("tree"); //$NON-NLS-1$
		pack.setNsURI("http://test/tree"); //$NON-NLS-1$
		node.setName("Node"); //$NON-NLS-1$
		name.setName("name"); //$NON-NLS-1$
		name.setEType(EcorePackage.Literals.ESTRING);
		node.getEStructuralFeatures().addAll(List.of(name, children, bag));
		pack.getEClassifiers().add(node);
	}

	@Test
	void deepHashIsFixedByContentAndOrderedPositions() {
		// leaf "a": 97 + 1 value = 98, leaf "b": 99; root "r": 114 + 98*1 + 99*2 + 3 values = 413
		assertEquals(413, new Hash.Deep().get(tree("r", "a", "b"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Swapping the children gives 114 + 99*1 + 98*2 + 3 = 412, so the positions in the ordered
		// children list change the result.
		assertEquals(412, new Hash.Deep().get(tree("r", "b", "a"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		EObject bagged = tree("r"); //$NON-NLS-1$
		EObject swapped = tree("r"); //$NON-NLS-1$
		many(bagged, bag).addAll(List.of(leaf("a"), leaf("b"))); //$NON-NLS-1$ //$NON-NLS-2$
		many(swapped, bag).addAll(List.of(leaf("b"), leaf("a"))); //$NON-NLS-1$ //$NON-NLS-2$
		// The bag reference is unordered, so the same two leaves in either order are expected to
		// give equal deep hashes.
		assertEquals(new Hash.Deep().get(bagged), new Hash.Deep().get(swapped));
	}

	@Test
	void deepSeesChildContentShallowOnlyTheirFragments() {
		EObject root = tree("r", "a", "b"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		resource(root);
		long deep = new Hash.Deep().get(root);
		long shallow = new Hash.Shallow().get(root);
		// Only the first child's name changes, from "a" to "c"; the deep hash must change and the
		// shallow one must not.
		many(root, children).get(0).eSet(name, "c"); //$NON-NLS-1$
		assertNotEquals(deep, new Hash.Deep().get(root));
		assertEquals(shallow, new Hash.Shallow().get(root));
	}

	@Test
	void resourceHashFoldsItsRoots() {
		// An empty resource hashes to 0, and with two roots the tree's 413 and the lone leaf's 98
		// are expected to be added.
		assertEquals(0, new HashedResource().get(resource()));
		assertEquals(413 + 98, new HashedResource().get(resource(tree("r", "a", "b"), leaf("a")))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	private EReference containment(String feature, boolean ordered) {
		EReference reference = ecore.createEReference();
		reference.setName(feature);
		reference.setEType(node);
		reference.setContainment(true);
		// -1 is the unbounded upper limit, which makes the reference many-valued, so eGet returns
		// a list for it.
		reference.setUpperBound(-1);
		reference.setOrdered(ordered);
		return reference;
	}

	private EObject leaf(String value) {
		EObject leaf = EcoreUtil.create(node);
		leaf.eSet(name, value);
		return leaf;
	}

	private EObject tree(String value, String... leaves) {
		EObject root = leaf(value);
		for (String child : leaves) {
			many(root, children).add(leaf(child));
		}
		return root;
	}

	@SuppressWarnings("unchecked")
	private static EList<EObject> many(EObject owner, EReference reference) {
		return (EList<EObject>) owner.eGet(reference);
	}

	private static Resource resource(EObject... roots) {
		Resource resource = new XMIResourceImpl(URI.createURI("test.xmi")); //$NON-NLS-1$
		resource.getContents().addAll(List.of(roots));
		return resource;
	}

}
