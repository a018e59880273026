/*
 * Resolves a required service through ResolvedService, throwing NoSuchElementException with the
 * class name when it is absent.
 */
package ru.dorvefen.etc.e4.core;

import java.util.NoSuchElementException;

import ru.dorvefen.etc.equinox.common.Services;

public final class E4Services implements Services {

	public final <S> S mandatory(Class<S> service) {
		return new ResolvedService<>(service).get().orElseThrow(() -> new NoSuchElementException(service.getName()));
	}

}
