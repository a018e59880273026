/*
 * Creates on-the-fly resources that all share one store made with the factory, so bytes saved
 * under an otf URI by one resource are visible to the others.
 */
package ru.dorvefen.etc.emf.ecore.resource.otf;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

//TODO make configurable
public final class OnTheFlyResourceFactoryImpl extends ResourceFactoryImpl {

	private final ResourceStorage storage;

	public OnTheFlyResourceFactoryImpl() {
		this.storage = new ResourceStorage();
	}

	@Override
	public final Resource createResource(URI uri) {
		return new OnTheFlyResource(uri, storage);
	}

}
