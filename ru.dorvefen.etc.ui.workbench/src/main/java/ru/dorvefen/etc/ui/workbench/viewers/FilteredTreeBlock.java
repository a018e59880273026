package ru.dorvefen.etc.ui.workbench.viewers;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.Function;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;

import ru.dorvefen.etc.jface.viewers.FilterByPattern;
import ru.dorvefen.etc.swt.guides.TreeGuide;

/**
 * A tree filtered by the pattern typed in the text above it. The tree area shows a guide composite
 * while the tree is empty.
 */
public abstract class FilteredTreeBlock<V extends TreeViewer> extends Composite {

	private final Function<Composite, V> factory;
	private final Function<Composite, Composite> guideFactory;
	private final Text text;
	private final V viewer;
	private final FilterByPattern filter;
	private final RefreshJob refresh = new RefreshJob(this);

	/**
	 * The factory builds the viewer in the given composite; the guide factory builds the guide.
	 */
	public FilteredTreeBlock(Composite parent, Function<Composite, V> factory,
			Function<Composite, Composite> guideFactory) {
		super(parent, SWT.NONE);
		this.factory = Objects.requireNonNull(factory);
		this.guideFactory = Objects.requireNonNull(guideFactory);
		setLayout(GridLayoutFactory.fillDefaults().create());
		text = new Text(this, SWT.SINGLE | SWT.BORDER | SWT.SEARCH | SWT.ICON_SEARCH | SWT.ICON_CANCEL);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(text);
		viewer = createTreeViewer(this);
		filter = setupPatternFilter(viewer);
		text.addModifyListener(e -> patternChanged());
		text.addListener(SWT.DefaultSelection, e -> selectFirstMatch());
		text.addListener(SWT.KeyDown, e -> {
			if (e.keyCode == SWT.ARROW_DOWN) {
				selectFirstMatch();
			}
		});
	}

	protected abstract V createTreeViewer(FilteredTreeBlock<V> parent);

	/**
	 * The pattern filter of the viewer; the block adds it to the viewer with the first pattern
	 * unless the viewer has it already.
	 */
	protected abstract FilterByPattern setupPatternFilter(V viewer);

	/**
	 * Builds the viewer inside a guide that replaces the tree while it is empty.
	 */
	protected final V createTreeViewerWithGuide(FilteredTreeBlock<V> parent) {
		TreeGuide guide = new TreeGuide(parent, guideFactory);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(guide.wrap());
		V created = factory.apply(guide.wrap());
		guide.guide(created.getTree());
		return created;
	}

	public final V viewer() {
		return viewer;
	}

	/**
	 * True when a pattern is typed.
	 */
	final boolean nonInitial() {
		return !text.getText().isEmpty();
	}

	private void patternChanged() {
		if (!Arrays.asList(viewer.getFilters()).contains(filter)) {
			viewer.addFilter(filter);
		}
		filter.resetPattern(text.getText());
		refresh.cancel();
		refresh.schedule(200);
	}

	// moves the focus to the first selectable element that matches the pattern
	private void selectFirstMatch() {
		TreeItem found = firstMatch(viewer.getTree().getItems());
		if (found != null) {
			viewer.getTree().setFocus();
			viewer.setSelection(new StructuredSelection(found.getData()), true);
		}
	}

	private TreeItem firstMatch(TreeItem[] items) {
		for (TreeItem item : items) {
			Object data = item.getData();
			if (filter.selectable(data) && filter.elementMatches(viewer, data)) {
				return item;
			}
			TreeItem child = firstMatch(item.getItems());
			if (child != null) {
				return child;
			}
		}
		return null;
	}

}
