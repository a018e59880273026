/*
 * Copies a directory tree from one path into another as an Eclipse runnable, skipping excluded
 * relative prefixes and any target that already exists. The run method lists the filtered walk
 * first, so the progress monitor gets one unit per entry. It then maps each source path onto the
 * target root. Any IOException stops the copy and becomes a CoreException naming both roots.
 */
package ru.dorvefen.etc.equinox.io.files;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ICoreRunnable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.osgi.util.NLS;

import ru.dorvefen.etc.equinox.internal.io.files.Messages;

public final class CopyEverything implements ICoreRunnable {

	private final String from, into;
	private final List<String> excludes;

	public CopyEverything(String source, String target) {
		this(source, target, List.of());
	}

	public CopyEverything(String source, String target, List<String> excluded) {
		from = Objects.requireNonNull(source);
		into = Objects.requireNonNull(target);
		// Copied, so later changes to the caller's list do not alter the filter.
		excludes = new ArrayList<>(excluded);
	}

	@Override
	public final void run(IProgressMonitor monitor) throws CoreException {
		// Files.walk lists parents before children, so each directory is created before its
		// entries are copied into it. The walk is closed, so its directory handles are released.
		try (Stream<Path> walk = Files.walk(Paths.get(from))) {
			List<Path> paths = walk.filter(this::consider).toList();
			SubMonitor subMonitor = SubMonitor.convert(monitor, paths.size());
			for (Path path : paths) {
				subMonitor.subTask(path.toString());
				Path target;
				// Strips the source prefix: with source /src, the entry /src/a/b.txt becomes
				// /a/b.txt, which resolves as /dst/a/b.txt. Existing targets are kept, not
				// overwritten.
				if (!Files.exists(target = Paths.get(into, path.toString().substring(from.length())))) {
					Files.copy(path, target);
				}
				subMonitor.worked(1);
			}
		} catch (IOException e) {
			throw new CoreException(Status.error(NLS.bind(Messages.CopyEverything_e_copy, from, into), e));
		}
	}

	private boolean consider(Path path) {
		if (excludes.isEmpty()) {
			return true;
		}
		Path base = Paths.get(from);
		for (String exclude : excludes) {
			// Path.startsWith matches whole name elements, so the exclude build skips build and
			// everything under it, but not buildx.
			Path relative = base.relativize(path);
			if (exclude.indexOf('/') >= 0) {
				if (relative.startsWith(exclude)) {
					return false;
				}
			} else {
				if (relative.startsWith(exclude)) {
					return false;
				}
			}
		}
		return true;
	}

}
