/*
 * Supplies a path string under the user's home directory: a fixed .dorvefen folder followed by the
 * given segments, in order.
 */
package ru.dorvefen.etc.equinox.io;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

public final class UserHomePath implements Supplier<String> {

	/**
	 * Always begins with .dorvefen, added first by the list constructor, which the other
	 * constructors delegate to.
	 */
	private final List<String> more = new ArrayList<String>();

	public UserHomePath() {
		this(Collections.emptyList());
	}

	public UserHomePath(String first) {
		this(Collections.singletonList(first));
	}

	/**
	 * Every element must be non-null, or construction throws. For example, new UserHomePath("x")
	 * yields <user.home>/.dorvefen/x.
	 */
	public UserHomePath(List<String> values) {
		more.add(".dorvefen");
		values.stream().map(Objects::requireNonNull).forEach(more::add);
	}

	@Override
	public final String get() {
		// Reads user.home at every call rather than at construction, so a changed property shows
		// up in later results.
		return Paths.get(System.getProperty("user.home"), more.toArray(new String[0])).toString();
	}

}
