/*
 * Keeps a tree and a guide composite in one stacked container, showing the guide while the tree
 * has no items and the tree otherwise. Place the container via wrap, create the tree as its child
 * so the stack can show it, then pass the tree to guide, which builds the guide, picks the first
 * top control and listens for emptiness changes. The guide is disposed once the tree gains items
 * and rebuilt by the supplied constructor when it empties again; renew re-checks by hand.
 */
package ru.dorvefen.etc.swt.guides;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Tree;

/**
 * Wraps {@link Tree} with a guide composite shown whenever the tree is empty.
 *
 */
public final class TreeGuide {

	private final Function<Composite, Composite> constructor;

	private final StackLayout layout;

	private final Composite wrap;

	private Composite guide;

	private Tree tree;

	public TreeGuide(Composite parent, Function<Composite, Composite> guide) {
		this.constructor = Objects.requireNonNull(guide);
		this.layout = new StackLayout();
		this.wrap = new Composite(parent, SWT.NONE);
		this.wrap.setLayout(layout);
	}

	public final Composite wrap() {
		return wrap;
	}

	public final void guide(Tree tree) {
		this.tree = tree;
		this.guide = createGuide();
		relayout(this.tree.getItemCount() == 0);
		this.tree.addListener(SWT.EmptinessChanged, this::handleEmptiness);
	}

	/**
	 * Forces to actualize layout according to the actual tree state
	 */
	public final void renew() {
		if (tree == null || tree.isDisposed()) {
			return;
		}
		relayout(tree.getItemCount() == 0);
	}

	private Composite createGuide() {
		Composite created = constructor.apply(wrap);
		// Forces the guide's children to draw over the inherited background, which is copied from
		// the tree when one is set and not disposed.
		created.setBackgroundMode(SWT.INHERIT_FORCE);
		Optional.ofNullable(tree).filter(Predicate.not(Tree::isDisposed)).map(Control::getBackground).ifPresent(created::setBackground);
		return created;
	}

	private Composite ensureGuide() {
		if (guide == null || guide.isDisposed()) {
			guide = createGuide();
		}
		return guide;
	}

	private void disposeGuide() {
		if (guide != null) {
			guide.dispose();
			guide = null;
		}
	}

	private void relayout(boolean empty) {
		prepareControl(empty).ifPresent(this::applyControl);
	}

	private Optional<Control> prepareControl(boolean empty) {
		if (tree == null || tree.isDisposed()) {
			return Optional.empty();
		}
		Control target;
		if (empty) {
			target = ensureGuide();
		} else {
			disposeGuide();
			target = tree;
		}
		if (target == layout.topControl) { // no need to request for layout
			return Optional.empty();
		}
		return Optional.of(target);
	}

	private void applyControl(Control topControl) {
		layout.topControl = topControl;
		wrap.requestLayout();
	}

	private void handleEmptiness(Event event) {
		if (event.type == SWT.EmptinessChanged) {
			// Detail 1 is taken to mean the tree became empty; any other value brings the tree to
			// the top.
			relayout(event.detail == 1);
		}
	}

}
