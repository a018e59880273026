/*
 * Expresses a contents path relative to a container path. If the container is a prefix, its
 * segments are dropped. Otherwise the shared leading directories are found, one ../ is emitted for
 * each container segment beyond them, and the file name is reattached at the end.
 */
package ru.dorvefen.etc.equinox.common.path;

import java.util.Objects;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public final class RelativePath {

	private final IPath container;
	private final IPath contents;

	public RelativePath(IPath container, IPath contents) {
		this.container = Objects.requireNonNull(container);
		this.contents = Objects.requireNonNull(contents);
	}

	public final IPath calculate() {
		if (container.isPrefixOf(contents)) {
			return contents.setDevice(null).removeFirstSegments(container.segmentCount());
		}
		IPath result = contents;
		IPath inner = contents;
		String filename = null;
		IPath outer = container.addTrailingSeparator();
		// Without a trailing separator, the last segment is treated as a file name and set aside
		// so that only directories are compared.
		if (!inner.hasTrailingSeparator()) {
			filename = inner.lastSegment();
			inner = inner.removeLastSegments(1);
			inner = inner.addTrailingSeparator();
		}
		// shrink to the longest common prefix of both paths
		IPath common = inner;
		while (common.segmentCount() > 0 && !common.isPrefixOf(outer)) {
			common = common.removeLastSegments(1);
		}
		if (common.segmentCount() > 0) {
			// Example: container /a/b/c and contents /a/d/f.txt share only /a, so down is 3 - 1 =
			// 2 and the result is ../../d/f.txt.
			int down = outer.segmentCount() - common.segmentCount();
			StringBuilder builder = new StringBuilder();
			while (down-- > 0) {
				builder.append("../"); //$NON-NLS-1$
			}
			result = new Path(builder.toString()).append(inner.removeFirstSegments(common.segmentCount()));
			if (filename != null) {
				result = result.append(filename);
			}
			return result;
		}
		// With no shared segment, the contents path is returned unchanged.
		return result;
	}

}
