package ru.dorvefen.etc.emf.ecore.resource.otf;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Objects;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.URIHandler;
import org.eclipse.emf.ecore.resource.impl.ExtensibleURIConverterImpl;

import ru.dorvefen.etc.emf.ecore.EmfEcore;

final class OnTheFlyUriConverter extends ExtensibleURIConverterImpl {
	
	private final ResourceStorage storage;
	private final OnTheFlyUriHandler handler;

	OnTheFlyUriConverter(ResourceStorage storage) {
		this.storage = Objects.requireNonNull(storage);
		this.handler = new OnTheFlyUriHandler(storage);
	}
	
	@Override
	public final OutputStream createOutputStream(URI uri) throws IOException {
		// Only otf URIs get an in-memory stream, whose bytes go to storage on close; other schemes
		// use the default converter.
		if (EmfEcore.Protocols.otf.schema().equals(uri.scheme())) {
			//TODO make configurable
			return handler.createOutputStream(uri, null);
		}
		return super.createOutputStream(uri);
	}
	
	@Override
	public final InputStream createInputStream(URI uri) throws IOException {
		// Reads otf URIs from storage, where an unknown URI gets a new zero-filled buffer; other
		// schemes use the default converter.
		if (EmfEcore.Protocols.otf.schema().equals(uri.scheme())) {
			return new ByteArrayInputStream(storage.bytes(uri));
		}
		return super.createInputStream(uri);
	}
	
	@Override
	public final URIHandler getURIHandler(URI uri) {
		// Hands out the single handler bound to this converter's storage for otf URIs.
		if (EmfEcore.Protocols.otf.schema().equals(uri.scheme())) {
			return handler;
		}
		return super.getURIHandler(uri);
	}
	
	@Override
	public final boolean exists(URI uri, Map<?, ?> options) {
		if (EmfEcore.Protocols.otf.schema().equals(uri.scheme())) {
			return storage.contains(uri);
		}
		return super.exists(uri, options);
	}

}
