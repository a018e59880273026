/*
 * Filters viewer elements against a text pattern set by resetPattern(). An element is visible when
 * its text matches or, in a tree viewer, when any descendant is visible. Filtered child arrays and
 * "any child visible" answers are memoized per parent in two maps. Nothing invalidates these maps
 * except clear() and resetPattern(), so both must be called after the pattern or the content
 * changes. Subclasses choose how visibility and text are computed; Default uses the label provider
 * and the descendant rule.
 */
package ru.dorvefen.etc.jface.viewers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

import ru.dorvefen.etc.equinox.common.text.TextMatching;
import ru.dorvefen.etc.lang.function.string.SplitTextToWords;

public abstract class FilterByPattern extends ViewerFilter {

	public static final class Default extends FilterByPattern {

		@Override
		protected final boolean elementVisible(Viewer viewer, Object element) {
			return defaultVisible(viewer, element);
		}

		@Override
		protected final String elementText(Viewer viewer, Object element) {
			return defaultText(viewer, element);
		}
	}

	/**
	 * resetPattern() leaves this list empty, which disables filtering, or holds one matcher.
	 */
	protected final List<TextMatching> matcher = new ArrayList<>();

	/**
	 * Parent to its filtered children, as last returned by filter().
	 */
	private final Map<Object, Object[]> cache = new HashMap<>();
	/**
	 * Parent to whether any of its children is visible, filled during the descendant walk.
	 */
	private final Map<Object, Boolean> found = new HashMap<>();

	/**
	 * Shared empty result returned for parents known to have no visible child.
	 */
	private final Object[] none = new Object[0];

	@Override
	public final Object[] filter(Viewer viewer, Object parent, Object[] elements) {
		if (matcher.isEmpty()) {
			return elements;
		}
		Object[] result = cache.get(parent);
		// A cached array is reused unless it holds more entries than the elements passed in; in
		// that case the filtering is done again.
		if (result == null || result.length > elements.length) {
			Boolean anyVisible = found.get(parent);
			// When the walk already found no visible child, every element is skipped without
			// calling select(); when the answer is true or unknown, each element is tested.
			if (anyVisible == null || anyVisible) {
				result = super.filter(viewer, parent, elements);
			} else {
				result = none;
			}
			cache.put(parent, result);
		}
		return result;
	}

	/**
	 * Prefers the cached filtered array, where any entry means visible, then the recorded answer.
	 * Only when neither exists does it test the children and record the result.
	 */
	private boolean anyElementVisible(Viewer viewer, Object parent, Object[] elements) {
		if (matcher.isEmpty()) {
			return true;
		}
		Object[] cached = cache.get(parent);
		if (cached != null) {
			if (cached.length > 0) {
				return true;
			} else {
				return false;
			}
		}
		Boolean anyVisible = found.get(parent);
		if (anyVisible == null) {
			anyVisible = anyElementVisible(viewer, elements);
			found.put(parent, anyVisible);
		}
		return anyVisible;
	}

	private boolean anyElementVisible(Viewer viewer, Object[] elements) {
		// The walk recurses, because elementVisible can call back into anyChildVisible for each
		// child. It stops at the first visible child.
		return Arrays.stream(elements).anyMatch(each -> elementVisible(viewer, each));
	}

	@Override
	public final boolean select(Viewer viewer, Object parentElement, Object element) {
		return elementVisible(viewer, element);
	}

	/**
	 * Caches are cleared before the pattern changes, because old results depend on the old
	 * pattern. A null pattern throws after the clearing.
	 */
	public final void resetPattern(String pattern) {
		clear();
		matcher.clear();
		if (pattern.isEmpty()) {
			return;
		}
		// Adds a '*' at each end that does not carry a space. Examples: "foo" becomes "*foo*",
		// "foo " becomes "*foo " and " foo" becomes " foo*".
		String text = pattern;
		if (!pattern.endsWith(" ")) {
			text += "*";
		}
		if (!pattern.startsWith(" ")) {
			text = "*" + text;
		}
		matcher.add(new TextMatching(text, true, false));
	}

	public final void clear() {
		cache.clear();
		found.clear();
	}

	private boolean match(String element) {
		if (matcher.isEmpty()) {
			return true;
		}
		// Only one matcher is consulted, taken from the list.
		return matcher.stream().findAny().get().matches(element);
	}

	public final boolean selectable(Object selection) {
		if (selection == null) {
			return false;
		}
		return true;
	}

	protected abstract boolean elementVisible(Viewer viewer, Object element);

	/**
	 * Children are tested first, so the descendant walk runs, and fills the found map, even for
	 * elements whose own text matches.
	 */
	protected final boolean defaultVisible(Viewer viewer, Object element) {
		return anyChildVisible(viewer, element) || elementMatches(viewer, element);
	}

	/**
	 * False unless the viewer is a tree viewer with a tree content provider and the element has at
	 * least one child.
	 */
	protected final boolean anyChildVisible(Viewer viewer, Object element) {
		return Optional
				.of(viewer)
				.filter(AbstractTreeViewer.class::isInstance)
				.map(AbstractTreeViewer.class::cast)
				.map(AbstractTreeViewer::getContentProvider)
				.filter(ITreeContentProvider.class::isInstance)
				.map(ITreeContentProvider.class::cast)
				.map(provider -> provider.getChildren(element))
				.filter(children -> {
					if (children.length > 0) {
						return true;
					}
					return false;
				})
				.filter(children -> anyElementVisible(viewer, element, children))
				.isPresent();
	}

	public final boolean elementMatches(Viewer viewer, Object element) {
		return wordMatches(elementText(viewer, element));
	}

	protected abstract String elementText(Viewer viewer, Object element);

	protected final String defaultText(Viewer viewer, Object element) {
		// Throws ClassCastException when the viewer is not a ContentViewer or its label provider
		// is not an ILabelProvider.
		return ((ILabelProvider) ((ContentViewer) viewer).getLabelProvider()).getText(element);
	}

	/**
	 * The whole text is tried first. Otherwise every word from the splitter must match on its own,
	 * and a text with no words does not match.
	 */
	private final boolean wordMatches(String element) {
		if (match(element)) {
			return true;
		}
		List<String> split;
		for (String word : split = new SplitTextToWords().apply(element)) {
			if (!match(word)) {
				return false;
			}
		}
		return !split.isEmpty();
	}

}
