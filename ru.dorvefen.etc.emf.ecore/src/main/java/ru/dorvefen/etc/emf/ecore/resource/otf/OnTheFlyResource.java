/*
 * Binary EMF resource whose bytes live in a shared in-memory store instead of a file. Before each
 * load or save it puts the otf URI handler at the front of its resource set's converter. It serves
 * its own converter for stream creation, copies saved bytes into the store and drops them on
 * unload.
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

final class OnTheFlyResource extends BinaryResourceImpl {

	private final ResourceStorage storage;
	private final OnTheFlyUriConverter converter;

	OnTheFlyResource(URI uri, ResourceStorage storage) {
		super(uri);
		this.storage = Objects.requireNonNull(storage);
		this.converter = new OnTheFlyUriConverter(storage);
	}

	@Override
	public final void doLoad(InputStream inputStream, Map<?, ?> options) throws IOException {
		// The resource must belong to a resource set, because that set's converter receives the
		// handler.
		registerUriHandler();
		super.doLoad(inputStream, options);
	}

	@Override
	public final void save(Map<?, ?> options) throws IOException {
		registerUriHandler();
		super.save(options);
	}

	@Override
	protected final URIConverter getURIConverter() {
		return converter;
	}

	@Override
	public final void doSave(OutputStream outputStream, Map<?, ?> options) throws IOException {
		super.doSave(outputStream, options);
		// Only an in-memory stream can be copied; for any other stream nothing is stored here.
		if (outputStream instanceof ByteArrayOutputStream bytes) {
			storage.put(getURI(), bytes.toByteArray());
		}
	}

	@Override
	protected final void doUnload() {
		storage.remove(getURI());
		super.doUnload();
	}

	private void registerUriHandler() {
		List<URIHandler> handlers = getResourceSet().getURIConverter().getURIHandlers();
		URIHandler uriHandler = getURIConverter().getURIHandler(getURI());
		if (handlers.contains(uriHandler)) {
			return;
		}
		// Index 0 makes this handler tried before the set's existing ones.
		handlers.add(0, uriHandler);
	}

}
