/*
 * An EFactory that creates nothing itself and forwards each request to the factory of a registered
 * replacement classifier. addDelegatePair records the pairs for classes, enums and other data
 * types in separate maps. create and createFromString look the pair up and call the destination
 * package's own factory.
 */
package ru.dorvefen.etc.emf.migration;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

final class MigratingFactory extends EFactoryImpl {

	private final Map<EClass, EClass> classes = new HashMap<>();
	private final Map<EEnum, EEnum> enums = new HashMap<>();
	private final Map<EDataType, EDataType> datatypes = new HashMap<>();

	void addDelegatePair(EClass from, EClass to) {
		classes.put(from, to);
	}

	void addDelegatePair(EEnum from, EEnum to) {
		enums.put(from, to);
	}

	void addDelegatePair(EDataType from, EDataType to) {
		datatypes.put(from, to);
	}

	@Override
	public EObject create(EClass eClass) {
		EClass destination = classes.get(eClass);
		// Every class passed here must have been registered first; an unknown class has no
		// destination.
		return destination.getEPackage().getEFactoryInstance().create(destination);
	}

	@Override
	public Object createFromString(EDataType eDataType, String value) {
		// Enums are looked up only in the enum map, so an EEnum registered through the EDataType
		// overload, because of its static type, is not found here.
		EDataType destination = eDataType instanceof EEnum ? enums.get(eDataType) : datatypes.get(eDataType);
		return destination.getEPackage().getEFactoryInstance().createFromString(destination, value);
	}
}
