/*
 * Builds an owner-drawn SWT table whose rows each show an image, a bold title and an italic
 * description taken from a label-and-description provider. show() stores one element as the data
 * of each row, and selected() reads that data back. The MeasureItem and EraseItem listeners size
 * each row, and the PaintItem listener draws it. Both fonts come from a resource manager bound to
 * the table, so they are released together with the table.
 */
package ru.dorvefen.etc.jface.viewers;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;

import ru.dorvefen.etc.jface.fonts.DeriveFont;

public final class DescriptiveTable<I> {

	private final Table table;
	private final ILabelAndDescriptionProvider labels;
	private final Class<I> type;
	private final Font bold;
	private final Font base;
	/**
	 * Width and height of the image column. The text starts cell.x + cell.x / 3 = 64 pixels right
	 * of the row's left edge.
	 */
	private final Point cell = new Point(48, 48);
	/**
	 * Gap in pixels used around the image, below the row and above the title.
	 */
	private final int margin = 8;

	public DescriptiveTable(Composite parent, int style, ILabelAndDescriptionProvider labels, Class<I> type) {
		this.table = new Table(parent, style);
		this.labels = labels;
		this.type = type;
		table.addListener(SWT.MeasureItem, this::handleEvent);
		table.addListener(SWT.EraseItem, this::handleEvent);
		table.addListener(SWT.PaintItem, this::handleEvent);
		// Both derived fonts start from the table's own font. The description is italic, and the
		// title is bold and 10% larger.
		LocalResourceManager resources = new LocalResourceManager(JFaceResources.getResources(), table);
		base = resources
				.create(new DeriveFont(table.getFont()).italic(true).derive());
		bold = resources
				.create(new DeriveFont(table.getFont()).bold(true).zoom(1.1f).derive());
	}

	public final Table table() {
		return table;
	}

	/**
	 * Rows whose data is null or not of the given type are skipped.
	 */
	public final List<I> selected() {
		return Stream
				.of(table.getSelection())
				.map(Widget::getData)
				.filter(type::isInstance)
				.map(type::cast)
				.toList();
	}

	public final void show(Collection<I> input) {
		// Existing rows are removed first, so the input replaces the table's content. Rows get no
		// text of their own; everything shown is painted.
		table.removeAll();
		for (Object element : input) {
			new TableItem(table, SWT.NONE).setData(element);
		}
	}

	/**
	 * Event types other than the three registered ones are ignored.
	 */
	public final void handleEvent(Event event) {
		switch (event.type) {
		case SWT.EraseItem:
		case SWT.MeasureItem:
			computeItemArea(event);
			return;
		case SWT.PaintItem:
			drawItem(event);
			return;
		}
	}

	private void computeItemArea(Event event) {
		// The row stretches from its x position to the right edge of the client area.
		event.width = table.getClientArea().width - event.x;
		// Example: with a font height of 15, 15 × 3.15 = 47.25 truncates to 47, max(48, 47) = 48,
		// and adding the 8-pixel margin gives a row height of 56.
		event.height = Math.max(cell.y, (int) (event.gc.getFontMetrics().getHeight() * 3.15)) + margin;
	}

	private void drawItem(Event event) {
		Optional
				.of(event.item)
				.filter(TableItem.class::isInstance)
				.map(TableItem.class::cast)
				.map(Widget::getData)
				.ifPresent(data -> drawItem(event, data));
	}

	/**
	 * A null image is skipped and a null title is drawn as an empty string, so the description
	 * still lands below the title's line. The description is drawn only when it is non-null.
	 */
	private void drawItem(Event event, Object data) {
		Optional.ofNullable(labels.getDescriptionImage(data)).ifPresent(image -> drawImage(event, image));
		String title = Optional.ofNullable(labels.getText(data)).orElseGet(String::new);
		drawName(event, title);
		Optional.ofNullable(labels.getDescriptionText(data)).ifPresent(text -> drawDescription(event, title, text));
	}

	private void drawImage(Event event, Image image) {
		// The image is centered vertically and clamped to the top. Example: a row height of 56 and
		// an image height of 32 give an offset of 12.
		event.gc.drawImage(image, event.x + margin, event.y + Math.max(0, (event.height - image.getImageData().height) / 2));
	}

	private void drawName(Event event, String name) {
		event.gc.setFont(bold);
		event.gc.drawText(name, event.x + cell.x + cell.x / 3, event.y + margin, SWT.DRAW_TRANSPARENT);
	}

	private void drawDescription(Event event, String name, String text) {
		event.gc.setFont(base);
		// The title's height is measured after the description font is set on the GC, so it uses
		// the italic font's metrics. The description then starts that far below the row's top plus
		// the margin.
		event.gc.drawText(split(event.gc, text), event.x + cell.x + cell.x / 3, event.y + event.gc.textExtent(name, SWT.DRAW_TRANSPARENT).y + margin, flags());
	}

	/**
	 * Returns at most two lines. The second line holds up to count characters after the break, and
	 * any text past that is not shown.
	 */
	private String split(GC gc, String text) {
		// Example: a 256-pixel client area gives a limit of 256 − 56 = 200. With an average
		// character width of 8, count is 25.
		int limit = table.getClientArea().width - (cell.x + margin);
		if (gc.textExtent(text, flags()).x <= limit) {
			return text;
		}
		// A table narrower than the text column leaves no room: no char fits.
		int count = Math.max(0, (int) (limit / gc.getFontMetrics().getAverageCharacterWidth()));
		// A text that fits by character count is returned whole, even though its pixel extent was
		// too wide.
		if (text.length() <= count) {
			return text;
		}
		String first = text.substring(0, count);
		int indexOfSpace = first.lastIndexOf(' ');
		// With count 0 the prefix is empty, so the result is a single line break.
		if (indexOfSpace < 0) {
			// no space to wrap at: break the word itself
			return first + "\n" + text.substring(count, Math.min(count * 2, text.length()));
		}
		// Example: count 25 and the last space of the prefix at index 20 give characters 0–19 on
		// the first line and characters 21–45 on the second.
		return first.substring(0, indexOfSpace) + "\n" + text.substring(indexOfSpace + 1, Math.min(indexOfSpace + 1 + count, text.length()));
	}

	private int flags() {
		// DRAW_DELIMITER makes the line break inserted by split() start a new line when drawn and
		// measured.
		return SWT.DRAW_TRANSPARENT | SWT.DRAW_DELIMITER;
	}

}
