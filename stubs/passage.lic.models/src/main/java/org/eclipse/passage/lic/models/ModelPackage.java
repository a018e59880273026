/* A stand-in for the org.eclipse.passage licensing models, written from this product's calls. */
package org.eclipse.passage.lic.models;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An EPackage built in code: its classes carry typed interfaces and implementations whose features
 * are all stored dynamically (see {@link ModelObject}).
 */
public abstract class ModelPackage extends EPackageImpl {

	private final Map<EClass, Supplier<? extends EObject>> instances = new HashMap<>();

	protected ModelPackage(String name, String nsURI, String nsPrefix, ModelFactory factory) {
		super(factory);
		setName(name);
		setNsURI(nsURI);
		setNsPrefix(nsPrefix);
		build();
		createResource(nsURI);
	}

	/**
	 * The registered package of the URI, or a new one that is registered then.
	 */
	protected static <P extends EPackage> P init(String nsURI, Class<P> type, Supplier<P> create) {
		Object registered = EPackage.Registry.INSTANCE.get(nsURI);
		if (type.isInstance(registered)) {
			return type.cast(registered);
		}
		P created = create.get();
		EPackage.Registry.INSTANCE.put(nsURI, created);
		return created;
	}

	/**
	 * Creates the classes and their features.
	 */
	protected abstract void build();

	final EObject create(EClass type) {
		Supplier<? extends EObject> instance = instances.get(type);
		if (instance == null) {
			throw new IllegalArgumentException(type.getName() + " is not a concrete class of " + getName()); //$NON-NLS-1$
		}
		return instance.get();
	}

	protected final EClass type(String name, Class<?> api, Supplier<? extends EObject> instance, EClass... supers) {
		EClass type = abstractType(name, api, supers);
		type.setAbstract(false);
		instances.put(type, instance);
		return type;
	}

	protected final EClass abstractType(String name, Class<?> api, EClass... supers) {
		EClass type = EcoreFactory.eINSTANCE.createEClass();
		type.setName(name);
		type.setInstanceClass(api);
		type.setAbstract(true);
		type.getESuperTypes().addAll(List.of(supers));
		getEClassifiers().add(type);
		return type;
	}

	protected final void strings(EClass owner, String... names) {
		for (String name : names) {
			attribute(owner, name, EcorePackage.Literals.ESTRING, false);
		}
	}

	protected final EAttribute attribute(EClass owner, String name, EDataType type, boolean many) {
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(type);
		attribute.setUpperBound(many ? ETypedElement.UNBOUNDED_MULTIPLICITY : 1);
		owner.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	protected final EReference contain(EClass owner, String name, EClass type, boolean many) {
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		reference.setName(name);
		reference.setEType(type);
		reference.setContainment(true);
		reference.setUpperBound(many ? ETypedElement.UNBOUNDED_MULTIPLICITY : 1);
		owner.getEStructuralFeatures().add(reference);
		return reference;
	}

	protected final EClass classifier(String name) {
		return (EClass) getEClassifier(name);
	}

}
