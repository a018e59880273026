/*
 * Holds the version control systems bound by Declarative Services and uses them to deliver
 * content. delivered resolves the target folder from the storage preference and the content name,
 * asks before replacing an existing folder, deletes it bottom-up, then clones through the system
 * whose identity id equals the content's. Every failure reaches the caller as an
 * InvocationTargetException.
 */
package ru.dorvefen.etc.d2.registry.vcs;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ReferenceCardinality;
import org.osgi.service.component.annotations.ReferencePolicy;

import ru.dorvefen.etc.d2.registry.preferences.D2Storage;
import ru.dorvefen.etc.emf.ecore.resource.ExternalContent;
import ru.dorvefen.etc.equinox.preferences.read.StringValue;
import ru.dorvefen.etc.team.registry.vcs.VcsContent;
import ru.dorvefen.etc.team.registry.vcs.VersionControlSystem;

/**
 * Declarative Services component: delivers a content into <storage directory>/<name> through the
 * version control system that keeps it, and hands that folder on as external content.
 */
@Component(service = DeliveredStorage.class)
public final class DeliveredStorage {

	/**
	 * Copy-on-write, so dynamic binds and unbinds do not disturb a stream running in delivered.
	 */
	private final List<VersionControlSystem> systems = new CopyOnWriteArrayList<>();

	@Reference(cardinality = ReferenceCardinality.MULTIPLE, policy = ReferencePolicy.DYNAMIC)
	public final void addSystem(VersionControlSystem system) {
		systems.add(system);
	}

	public final void removeSystem(VersionControlSystem system) {
		systems.remove(system);
	}

	/**
	 * A content delivered before is replaced only when the question is answered yes; otherwise
	 * nothing is delivered.
	 */
	public final Optional<ExternalContent> delivered(VcsContent content, Supplier<Boolean> question,
			IProgressMonitor monitor) throws InvocationTargetException {
		// Example: storage /home/u/.dorvefen/d2 and content name lic give
		// /home/u/.dorvefen/d2/lic.
		File directory = new File(new StringValue(new D2Storage()).get(), content.name());
		try {
			if (directory.exists()) {
				if (!question.get()) {
					return Optional.empty();
				}
				try (Stream<Path> all = Files.walk(directory.toPath())) {
					// Reverse order puts children before their parent directories, so each
					// directory is empty when deleted and the root goes last.
					for (Path each : all.sorted(Comparator.reverseOrder()).toList()) {
						Files.delete(each);
					}
				}
			}
			// With no matching system, orElseThrow raises NoSuchElementException, which is wrapped
			// below; the clone runs on the calling thread with the given monitor.
			systems.stream().filter(s -> s.identity().id().equals(content.system().id())).findFirst().orElseThrow()
					.clone(content.location(), directory).run(monitor);
		} catch (IOException | CoreException | RuntimeException e) {
			throw new InvocationTargetException(e);
		}
		return Optional.of(new ExternalContent(directory, content.name(), null));
	}

}
