/*
 * Fires a synthetic PaintItem event at a table only 40 pixels wide whose one row has a long
 * description. It only checks that handleEvent does not throw. Painting goes to a GC on a 10 by 10
 * image instead of the screen. The GC, image and shell are disposed in finally, in reverse order
 * of creation.
 */
package ru.dorvefen.etc.jface.viewers;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import java.util.List;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

final class DescriptiveTableTest {

	@Test
	void paintsDescriptionsInATableNarrowerThanItsTextColumn() {
		Shell shell = new Shell(Display.getDefault());
		Image image = new Image(shell.getDisplay(), 10, 10);
		GC gc = new GC(image);
		try {
			DescriptiveTable<String> table = new DescriptiveTable<>(shell, SWT.NONE, new Labels(), String.class);
			// The 40 pixel width is narrower than the description text.
			table.table().setSize(40, 100);
			table.show(List.of("row")); //$NON-NLS-1$
			// Only type, item and gc are filled in, and handleEvent is called directly instead of
			// through a real paint.
			Event paint = new Event();
			paint.type = SWT.PaintItem;
			paint.item = table.table().getItem(0);
			paint.gc = gc;
			assertDoesNotThrow(() -> table.handleEvent(paint));
		} finally {
			gc.dispose();
			image.dispose();
			shell.dispose();
		}
	}

	/**
	 * The description image is null, so only the text part of a description gets painted.
	 */
	private static final class Labels extends LabelProvider implements ILabelAndDescriptionProvider {

		@Override
		public Image getDescriptionImage(Object element) {
			return null;
		}

		@Override
		public String getDescriptionText(Object element) {
			return "a description longer than the table is wide"; //$NON-NLS-1$
		}

	}

}
