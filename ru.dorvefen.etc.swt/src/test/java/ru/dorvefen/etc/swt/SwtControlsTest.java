/*
 * Exercises four SWT helpers on a fresh shell per test: a tree guide that swaps between its guide
 * composite and the tree as items come and go, a bullet lookup by key, a file field group's label
 * text, and an image sized to its text lines.
 */
package ru.dorvefen.etc.swt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ru.dorvefen.etc.swt.control.Bullets;
import ru.dorvefen.etc.swt.control.BulletsBuilder;
import ru.dorvefen.etc.swt.control.ColoredText;
import ru.dorvefen.etc.swt.control.SelectFileFieldGroup;
import ru.dorvefen.etc.swt.guides.TreeGuide;
import ru.dorvefen.etc.swt.image.StringImage;

final class SwtControlsTest {

	private final Display display = Display.getDefault();
	/**
	 * Each test builds its widgets on this shell, and disposing it after every test disposes them
	 * too.
	 */
	private final Shell shell = new Shell(display);

	@AfterEach
	void dispose() {
		shell.dispose();
	}

	@Test
	void treeGuideShowsWhileTreeIsEmpty() {
		TreeGuide guide = new TreeGuide(shell, parent -> new Composite(parent, SWT.NONE));
		Tree tree = new Tree(guide.wrap(), SWT.NONE);
		guide.guide(tree);
		// With no items, the guide composite rather than the tree is the one visible child.
		assertTrue(shown(guide.wrap()) instanceof Composite);
		TreeItem item = new TreeItem(tree, SWT.NONE);
		assertEquals(tree, shown(guide.wrap()));
		item.dispose();
		assertTrue(shown(guide.wrap()) instanceof Composite);
	}

	/**
	 * Asserts that exactly one child of the wrap is visible and returns that child.
	 */
	private Control shown(Composite wrap) {
		// TreeGuide asks for a deferred layout, which runs with the event loop
		while (display.readAndDispatch()) {
			// flush
		}
		List<Control> visible = Arrays.stream(wrap.getChildren()).filter(Control::getVisible).toList();
		assertEquals(1, visible.size());
		return visible.get(0);
	}

	@Test
	void bulletsKeepTextAndColor() {
		Bullets<Integer> bullets = new BulletsBuilder<Integer>(() -> display) //
				.with(1, "*") //
				.withSystemColor(2, "!", SWT.COLOR_RED) //
				.get();
		assertEquals(new ColoredText("!", display.getSystemColor(SWT.COLOR_RED)), bullets.apply(2));
		assertEquals("*", bullets.apply(1).text());
		// A key that was never added yields null rather than a default bullet.
		assertNull(bullets.apply(3));
	}

	@Test
	void fileFieldGroupTakesBundleTexts() {
		shell.setLayout(new GridLayout(3, false));
		new SelectFileFieldGroup.Default("Pick").install(shell);
		// The label is expected to be the group's first child in the shell.
		assertEquals("File:", ((Label) shell.getChildren()[0]).getText());
	}

	@Test
	void stringImageFitsItsText() {
		Image image = new StringImage(List.of("a rather long line of text", "and one more")).get();
		try {
			// Both sides must exceed 16 pixels, and finally disposes the image even when the
			// assertion fails, since an Image holds a native resource.
			assertTrue(image.getBounds().width > 16 && image.getBounds().height > 16);
		} finally {
			image.dispose();
		}
	}

}
