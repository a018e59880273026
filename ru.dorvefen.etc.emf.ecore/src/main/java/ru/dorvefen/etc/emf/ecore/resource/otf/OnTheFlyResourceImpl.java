/*
 * A binary resource whose serialized bytes are kept in memory in an OnTheFlyStorage under the
 * resource URI. Before loading or saving, the URI handler that this resource's own converter gives
 * for its URI is put at the front of the resource set's handler list, so that handler is consulted
 * first. doSave copies the bytes it wrote into storage, and unloading removes the entry. The
 * resource must belong to a resource set before load or save.
 */
package ru.dorvefen.etc.emf.ecore.resource.otf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.URIHandler;
import org.eclipse.emf.ecore.resource.impl.BinaryResourceImpl;

class OnTheFlyResourceImpl extends BinaryResourceImpl {

	private final OnTheFlyStorage storage;
	private final URIConverter converter;

	OnTheFlyResourceImpl(URI uri, OnTheFlyStorage storage) {
		super(uri);
		this.storage = Objects.requireNonNull(storage);
		this.converter = new OnTheFlyUriConverter(storage);
	}

	@Override
	public void doLoad(InputStream inputStream, Map<?, ?> options) throws IOException {
		ensureURIHandler();
		super.doLoad(inputStream, options);
	}

	@Override
	public void save(Map<?, ?> options) throws IOException {
		ensureURIHandler();
		super.save(options);
	}

	protected URIConverter getURIConverter() {
		return converter;
	}

	@Override
	public void doSave(OutputStream outputStream, Map<?, ?> options) throws IOException {
		super.doSave(outputStream, options);
		// Only byte-array streams are copied into storage; other streams are written without a
		// stored copy.
		if (outputStream instanceof ByteArrayOutputStream baos) {
			storage.put(getURI(), baos.toByteArray());
		}
	}

	@Override
	protected void doUnload() {
		storage.remove(getURI());
		super.doUnload();
	}

	private void ensureURIHandler() {
		List<URIHandler> handlers = getResourceSet().getURIConverter().getURIHandlers();
		URIHandler our = getURIConverter().getURIHandler(getURI());
		// The check keeps repeated loads and saves from inserting the same handler more than once.
		if (handlers.contains(our)) {
			return;
		}
		handlers.add(0, our);
	}

}
