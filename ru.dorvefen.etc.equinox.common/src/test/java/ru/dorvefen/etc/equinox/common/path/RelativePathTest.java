/*
 * Checks the path that RelativePath computes from a container to a target.
 */
package ru.dorvefen.etc.equinox.common.path;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.eclipse.core.runtime.IPath;
import org.junit.jupiter.api.Test;

final class RelativePathTest {

	@Test
	void walksInsideAndOutOfTheContainer() {
		assertEquals(IPath.fromPortableString("c/d.txt"),
				new RelativePath(IPath.fromPortableString("/a/b"), IPath.fromPortableString("/a/b/c/d.txt")).calculate());
		// From /a/b/c it takes two steps up to the shared /a, then goes down into x.
		assertEquals(IPath.fromPortableString("../../x/f.txt"),
				new RelativePath(IPath.fromPortableString("/a/b/c"), IPath.fromPortableString("/a/x/f.txt")).calculate());
		// With only the root in common, the target comes back absolute and unchanged.
		assertEquals(IPath.fromPortableString("/y/f.txt"),
				new RelativePath(IPath.fromPortableString("/a/b"), IPath.fromPortableString("/y/f.txt")).calculate());
	}

}
