/*
 * Orders files by descending path length, so a nested entry sorts before the folders containing
 * it, and nulls sort last.
 */
package ru.dorvefen.etc.equinox.io.comparators;

import java.io.File;
import java.io.IOException;
import java.util.Comparator;

public final class SubfolderBeforeParent implements Comparator<File> {

	@Override
	public final int compare(File left, File right) {
		if (left == right) {
			return 0;
		}
		if (left == null) {
			return 1;
		}
		if (right == null) {
			return -1;
		}
		try {
			// For /a/b against /a this compares 2 with 4, giving -1, so /a/b comes first.
			return Integer.compare(right.getCanonicalPath().length(), left.getCanonicalPath().length());
		} catch (IOException e) {
			// no canonical path, use absolute
			return Integer.compare(right.getAbsolutePath().length(), left.getAbsolutePath().length());
		}
	}

}
