/*
 * Builds an in-memory package whose class Item carries three derived features. The static
 * initializer registers a query delegate factory for the package once, and the tests read the
 * values through VolatileFeature. The derived helper runs in the field initializers, and those run
 * before the static block that adds the features to Item. The label delegate returns an Integer
 * for a String attribute, and single() is expected to report that value as empty.
 */
package ru.dorvefen.tests.emf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Optional;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.jupiter.api.Test;

import ru.dorvefen.etc.emf.ecore.dvt.QueryDelegateFactory;
import ru.dorvefen.etc.emf.ecore.dvt.QueryFactoryRegistered;
import ru.dorvefen.etc.emf.ecore.dvt.ReferenceValues;
import ru.dorvefen.etc.emf.ecore.dvt.VolatileFeature;

/** Derived feature values computed by the query delegate factory registered for the package. */
class VolatileFeatureTest {

	/**
	 * Shared factory; the fields below use it during class initialization.
	 */
	private static final EcoreFactory ecore = EcoreFactory.eINSTANCE;
	private static final EClass item = ecore.createEClass();
	private static final EAttribute size = derived(ecore.createEAttribute(), "size", EcorePackage.Literals.EINT); //$NON-NLS-1$
	private static final EAttribute label = derived(ecore.createEAttribute(), "label", EcorePackage.Literals.ESTRING); //$NON-NLS-1$
	private static final EReference peers = derived(ecore.createEReference(), "peers", EcorePackage.Literals.EOBJECT); //$NON-NLS-1$

	static {
		EPackage pack = ecore.createEPackage();
		pack.setNsURI("urn:test:volatile"); //$NON-NLS-1$
		item.setName("Item"); //$NON-NLS-1$
		// In EMF, -1 means an unbounded upper bound, which makes peers many-valued so that
		// multiple() can read it.
		peers.setUpperBound(-1);
		item.getEStructuralFeatures().addAll(List.of(size, label, peers));
		pack.getEClassifiers().add(item);
		// Runs during class initialization, so the delegates are registered before any test
		// creates an Item.
		new QueryFactoryRegistered(pack, Delegates::new).ensure();
	}

	static final class Delegates extends QueryDelegateFactory {

		@Override
		protected void registerDelegates() {
			// size yields 3 for any target object.
			registerDelegate(item, size, target -> 3);
			registerDelegate(item, label, target -> 42); // not a String: fails fast
			// Maps the target object to a list holding only that object, so an Item is its own
			// only peer.
			registerDelegate(item, peers, new ReferenceValues<EObject, EObject>(EObject.class) {

				@Override
				protected List<EObject> values(EObject value) {
					return List.of(value);
				}
			});
		}
	}

	@Test
	void computesValuesThroughRegisteredDelegates() {
		EObject one = EcoreUtil.create(item);
		// Read as Integer, the delegate's 3 arrives wrapped in an Optional.
		assertEquals(Optional.of(3), new VolatileFeature<>(one, size, Integer.class).single());
		assertEquals(List.of(one), new VolatileFeature<>(one, peers, EObject.class).multiple());
		// The label delegate gives an Integer where String was asked for, and the result is an
		// empty Optional, not an exception.
		assertEquals(Optional.empty(), new VolatileFeature<>(one, label, String.class).single());
	}

	/**
	 * Derived, volatile and transient: the feature holds no stored value and is left out when
	 * saved, so its value has to come from a delegate.
	 */
	private static <F extends EStructuralFeature> F derived(F feature, String name, org.eclipse.emf.ecore.EClassifier type) {
		feature.setName(name);
		feature.setEType(type);
		feature.setDerived(true);
		feature.setVolatile(true);
		feature.setTransient(true);
		return feature;
	}
}
