package ru.dorvefen.etc.emf.hash;

import org.eclipse.emf.ecore.EObject;

/**
 * HashedResource calls get once for each root object of a resource and folds the results with sum.
 */
public interface EObjectHash {

	/**
	 * Fully calculate hash for the given EMF object. Instances of this class always return the same output for the same
	 * argument, no internal changes or caching is supported
	 * 
	 * @param object the object to calculate not-null hash
	 * @return consistent hash calculated for the given object
	 * @throws NullPointerException if the argument is null
	 */
	public long get(EObject object);
	
}
