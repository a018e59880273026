/*
 * Resolves a relative path against the user.dir system property, which is read again on every
 * get() call.
 */
package ru.dorvefen.etc.lang.file;

import java.io.File;
import java.util.function.Supplier;

public final class UserDirFile implements Supplier<File> {

	private final String relative;

	public UserDirFile(String relative) {
		this.relative = relative;
	}

	@Override
	public final File get() {
		return new File(residence(), relative);
	}

	private File residence() {
		return new File(System.getProperty("user.dir"));
	}

}
