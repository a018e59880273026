/*
 * Callback set with hooks for a whole run and for each resource, before and after.
 */
package ru.dorvefen.etc.emf.edit.resource;

import org.eclipse.emf.ecore.resource.Resource;

public interface SaveParticipant {

	void beforeAll();

	void beforeEach(Resource resource);

	void afterEach(Resource resource);

	void afterAll();

}
