/*
 * Measures a font as it is drawn on a given composite. Each call to get opens a fresh GC on the
 * composite, sets the font, reads the metrics and disposes the GC before returning them.
 */
package ru.dorvefen.etc.jface.fonts;

import java.util.Objects;
import java.util.function.Supplier;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Composite;

public final class CompositeFontMetrics implements Supplier<FontMetrics> {

	private final Composite composite;
	private final Font font;

	public CompositeFontMetrics(Composite composite) {
		// With no font given, the JFace dialog font is measured.
		this(composite, JFaceResources.getDialogFont());
	}

	public CompositeFontMetrics(Composite composite, Font font) {
		this.composite = Objects.requireNonNull(composite);
		this.font = Objects.requireNonNull(font);
	}

	@Override
	public final FontMetrics get() {
		GC gc = new GC(composite);
		gc.setFont(font);
		FontMetrics fontMetrics = gc.getFontMetrics();
		gc.dispose();
		return fontMetrics;
	}
}
