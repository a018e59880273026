// Stand-in for the org.eclipse.passage licensing base.
package org.eclipse.passage.lic.internal.emf;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.function.Function;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.passage.lic.api.LicensingException;

/**
 * Reads bytes into a resource of the given kind and returns its first root of the given type.
 */
public final class EObjectFromBytes<T extends EObject> {

	private final byte[] content;
	private final Class<T> type;
	private final Function<URI, ? extends Resource> factory;

	public EObjectFromBytes(byte[] content, Class<T> type, Function<URI, ? extends Resource> factory) {
		this.content = content;
		this.type = type;
		this.factory = factory;
	}

	public T get() throws LicensingException {
		Resource resource = factory.apply(URI.createURI("bytes:/" + type.getSimpleName())); //$NON-NLS-1$
		try {
			resource.load(new ByteArrayInputStream(content), Collections.emptyMap());
		} catch (IOException e) {
			throw new LicensingException(String.format("Failed to read %s", type.getSimpleName()), e); //$NON-NLS-1$
		}
		return resource.getContents().stream() //
				.filter(type::isInstance) //
				.map(type::cast) //
				.findFirst() //
				.orElseThrow(() -> new LicensingException(String.format("No %s found", type.getSimpleName()))); //$NON-NLS-1$
	}

}
