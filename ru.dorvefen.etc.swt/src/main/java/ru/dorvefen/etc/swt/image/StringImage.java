/*
 * Renders a list of strings as lines of black text on a white image, one font height apart and
 * inset four pixels from the left. With a configured size the image keeps that size; otherwise it
 * measures on a 16 by 16 scratch image, disposes it and draws on a new image sized to the text.
 * The returned image is not disposed here.
 */
package ru.dorvefen.etc.swt.image;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

/**
 * Converts strings into {@link Image}
 *
 */
public final class StringImage implements Supplier<Image> {

	private final List<String> strings;

	private final StringImageConfig config;

	public StringImage(String string) {
		this(List.of(string));
	}

	public StringImage(List<String> strings) {
		this(strings, new StringImageConfig());
	}

	public StringImage(List<String> strings, StringImageConfig config) {
		// The list is copied, so later changes to the caller's list do not alter the image.
		this.strings = new ArrayList<>(strings);
		this.config = Objects.requireNonNull(config);
	}

	@Override
	public final Image get() {
		Image image = createImage();
		GC ic = createImageGc(image);
		FontMetrics fm = ic.getFontMetrics();
		if (config.size().isEmpty()) {
			ImageData data = image.getImageData();
			alignImageSize(data, fm);
			ic.dispose();
			image.dispose();
			image = new Image(display(), data.width, data.height);
			ic = createImageGc(image);
		}
		drawText(ic, fm.getHeight());
		ic.dispose();
		return image;
	}

	private Image createImage() {
		Point size = config.size().orElseGet(() -> new Point(16, 16));
		return new Image(display(), size.x, size.y);
	}

	private GC createImageGc(Image image) {
		GC ic = new GC(image);
		ic.setBackground(display().getSystemColor(SWT.COLOR_WHITE));
		ic.setForeground(display().getSystemColor(SWT.COLOR_BLACK));
		return ic;
	}

	private void alignImageSize(ImageData imageData, FontMetrics fontMetrics) {
		// For example, with a font height of 15, an average character width of 7.0 and the lines
		// "ab" and "abcd", the image becomes 30 high and 28 wide.
		imageData.height = fontMetrics.getHeight() * strings.size();
		imageData.width = (int) (fontMetrics.getAverageCharacterWidth() * maxLength(strings));
	}

	private Display display() {
		return Display.getDefault();
	}

	private void drawText(GC ic, int fontHeight) {
		int sy = 0;
		for (String string : strings) {
			ic.drawText(string, 4, sy, true);
			sy += fontHeight;
		}
	}

	private int maxLength(List<String> strings) {
		int max = 0;
		for (String string : strings) {
			max = Math.max(string.length(), max);
		}
		return max;
	}

}
