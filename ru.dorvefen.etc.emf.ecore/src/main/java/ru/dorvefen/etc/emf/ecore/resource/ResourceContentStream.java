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
	 * A new iterator is taken on every get(), so each stream sees all content.
	 */
	private final Supplier<TreeIterator<EObject>> contents;

	public ResourceContentStream(Resource resource) {
		this.contents = resource::getAllContents;
	}

	public ResourceContentStream(EObject container) {
		this.contents = container::eAllContents;
	}

	@Override
	public final Stream<EObject> get() {
		// Sequential, ordered stream with unknown size.
		return StreamSupport
				.stream(Spliterators.spliteratorUnknownSize(contents.get(), Spliterator.ORDERED), false);
	}

}
