/*
 * Builds a tree metamodel whose name attribute is required, and an EcpPage whose target and edited
 * object are the same root. It then checks that the page's completeness follows later edits inside
 * that root's content.
 */
package ru.dorvefen.etc.emfforms.wizard;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.jupiter.api.Test;

/** The ECP wizard page: its completeness follows the validity of the target's content tree. */
final class EcpPageTest {

	@Test
	@SuppressWarnings("unchecked")
	void editOfAddedChildRevalidatesThePage() {
		EcoreFactory ecore = EcoreFactory.eINSTANCE;
		EClass node = ecore.createEClass();
		node.setName("Node"); //$NON-NLS-1$
		EAttribute name = ecore.createEAttribute();
		name.setName("name"); //$NON-NLS-1$
		name.setEType(EcorePackage.Literals.ESTRING);
		// Lower bound 1 makes name required, so a node with its name unset is invalid.
		name.setLowerBound(1);
		EReference children = ecore.createEReference();
		children.setName("children"); //$NON-NLS-1$
		children.setEType(node);
		children.setContainment(true);
		children.setUpperBound(-1);
		node.getEStructuralFeatures().addAll(List.of(name, children));
		EPackage pack = ecore.createEPackage();
		pack.setName("tree"); //$NON-NLS-1$
		pack.getEClassifiers().add(node);
		EObject root = EcoreUtil.create(node);
		root.eSet(name, "root"); //$NON-NLS-1$
		EcpPage<EObject> page = new EcpPage<>("tree") { //$NON-NLS-1$

			@Override
			public String title() {
				return "Tree"; //$NON-NLS-1$
			}

			@Override
			public String description() {
				return "Tree"; //$NON-NLS-1$
			}

			@Override
			public EObject target() {
				return root;
			}

			@Override
			public EObject objectUnderEditing() {
				return root;
			}
		};
		// init runs before the child is added, so the page must pick up content added after it.
		page.init();
		EObject child = EcoreUtil.create(node);
		child.eSet(name, "child"); //$NON-NLS-1$
		((List<EObject>) root.eGet(children)).add(child);
		// Root and child both have names, so the page is complete.
		assertTrue(page.isPageComplete());
		// Unsetting the child's name breaks its lower bound, which must make the page incomplete.
		child.eUnset(name);
		assertFalse(page.isPageComplete());
	}
}
