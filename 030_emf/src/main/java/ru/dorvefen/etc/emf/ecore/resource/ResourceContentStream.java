package ru.dorvefen.etc.emf.ecore.resource;

import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.Supplier;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Returns a Java stream over the EMF content iterator
 */
public final class ResourceContentStream implements Supplier<Stream<EObject>> {

	/**
	 * The iterator is taken once at construction, so only the first get() sees all content; later
	 * streams resume where earlier ones stopped.
	 */
	private final TreeIterator<EObject> contents;

	public ResourceContentStream(Resource resource) {
		this.contents = resource.getAllContents();
	}

	public ResourceContentStream(EObject container) {
		this.contents = container.eAllContents();
	}

	@Override
	public final Stream<EObject> get() {
		// Sequential, ordered stream with unknown size.
		return StreamSupport
				.stream(Spliterators.spliteratorUnknownSize(contents, Spliterator.ORDERED), false);
	}

}
