/*
 * Traces an object as a chain containing just that object.
 */
package ru.dorvefen.etc.lang.cache;

import java.util.List;

public final class SelfTraceable implements Tracable {

	private final Object self;

	public SelfTraceable(Object self) {
		this.self = self;
	}

	@Override
	public final List<Object> trace() {
		// List.of rejects null, so a null self fails here.
		return List.of(self);
	}

}
