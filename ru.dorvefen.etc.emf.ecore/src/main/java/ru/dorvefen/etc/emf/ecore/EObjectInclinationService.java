package ru.dorvefen.etc.emf.ecore;

import java.util.Optional;

import org.eclipse.emf.ecore.EObject;

/**
 * This service defines a way to obtain an inclination string for an
 * {@link EObject}.
 */
public interface EObjectInclinationService {

	/**
	 * Obtains inclination, if possible, for the specified {@code eObject}
	 *
	 * @param eObject
	 *            Target {@link EObject}
	 * @return An optional with the inclination string inside or
	 *         {@link Optional#empty()}.
	 */
	public Optional<String> inclination(EObject eObject);

}
