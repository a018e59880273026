/*
 * Shows a two-level tree, taken from a map, in a TreeViewer that has FilterByPattern.Default
 * attached. After each pattern change it refreshes, expands and compares the item texts. A parent
 * stays while any child matches and disappears when none does. The pattern matches inside a word,
 * a leading space limits it to word starts, and an empty pattern shows everything. The content
 * provider reads the test's map, so its keys are top-level items and their lists are the children.
 */
package ru.dorvefen.etc.jface.viewers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.Test;

final class FilterByPatternTest {

	/**
	 * LinkedHashMap keeps insertion order, so "fruits" stays before "tools", which the test adds
	 * later.
	 */
	private final Map<Object, List<String>> tree = new LinkedHashMap<>(Map.of( //
			"fruits", List.of("red apple", "pineapple", "banana")));

	@Test
	void keepsMatchesAndTheirParents() {
		tree.put("tools", List.of("hammer"));
		Shell shell = new Shell(Display.getDefault());
		try {
			TreeViewer viewer = new TreeViewer(shell);
			viewer.setContentProvider(new Content());
			viewer.setLabelProvider(new LabelProvider());
			viewer.setInput(tree);
			FilterByPattern filter = new FilterByPattern.Default();
			viewer.addFilter(filter);
			// "app" matches inside "red apple" and "pineapple". "banana" and "hammer" fail, so
			// "tools" has no matching child and is hidden.
			filter.resetPattern("app");
			viewer.refresh();
			// expandAll makes the viewer create the child items that getItems reads below.
			viewer.expandAll();
			assertEquals(List.of("fruits"), texts(viewer.getTree().getItems()));
			assertEquals(List.of("red apple", "pineapple"), texts(viewer.getTree().getItem(0).getItems()));
			// a leading space anchors the pattern at a word start
			filter.resetPattern(" app");
			viewer.refresh();
			viewer.expandAll();
			// " app" matches the word "apple" in "red apple" but not the "apple" inside
			// "pineapple".
			assertEquals(List.of("red apple"), texts(viewer.getTree().getItem(0).getItems()));
			// Only top-level items are compared, so no expandAll is needed here.
			filter.resetPattern("");
			viewer.refresh();
			assertEquals(List.of("fruits", "tools"), texts(viewer.getTree().getItems()));
		} finally {
			shell.dispose();
		}
	}

	private List<String> texts(TreeItem[] items) {
		return Arrays.stream(items).map(Item::getText).toList();
	}

	private final class Content implements ITreeContentProvider {

		@Override
		public Object[] getElements(Object input) {
			return tree.keySet().toArray();
		}

		@Override
		public Object[] getChildren(Object parent) {
			// Leaves are no keys in the map, so they get an empty child array.
			return tree.getOrDefault(parent, List.of()).toArray();
		}

		@Override
		public Object getParent(Object element) {
			// No parent is known for any element.
			return null;
		}

		@Override
		public boolean hasChildren(Object element) {
			// Only map keys have children, so only the top-level items can be expanded.
			return tree.containsKey(element);
		}

	}

}
