/*
 * Builds a FontDescriptor from a base font's data, adding style bits and applying a height
 * multiplier. bold, italic and zoom only record settings on this mutable builder and return it for
 * chaining. derive reads the base data afresh on each call and applies the settings to every
 * FontData entry.
 */
package ru.dorvefen.etc.jface.fonts;

import java.util.Objects;
import java.util.function.Supplier;

import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;

public final class DeriveFont {

	private final Supplier<FontData[]> data;
	private int style = SWT.NORMAL;
	private float zoom = 1.0f;

	public DeriveFont(Font base) {
		this(base::getFontData);
	}

	public DeriveFont(FontDescriptor base) {
		this(base::getFontData);
	}

	public DeriveFont(Supplier<FontData[]> base) {
		this.data = Objects.requireNonNull(base);
	}

	public final DeriveFont bold(boolean bold) {
		if (bold) {
			style |= SWT.BOLD;
		} else {
			style &= ~SWT.BOLD;
		}
		return this;
	}

	public final DeriveFont italic(boolean enabled) {
		if (enabled) {
			style |= SWT.ITALIC;
		} else {
			style &= ~SWT.ITALIC;
		}
		return this;
	}

	public final DeriveFont zoom(float zoom) {
		this.zoom = zoom;
		return this;
	}

	public final FontDescriptor derive() {
		FontData[] base = data.get();
		FontData[] data = new FontData[base.length];
		for (int index = 0; index < data.length; index++) {
			// Style bits are ORed into the base style, so bold(false) cannot remove bold that the
			// base font already has.
			int style = base[index].getStyle() | this.style;
			// Height is truncated, not rounded: a height of 9 with zoom 1.5 gives 13.5, which is
			// stored as 13.
			int height = (int) (base[index].getHeight() * this.zoom);
			data[index] = new FontData(base[index].getName(), height, style);
		}
		return FontDescriptor.createFrom(data);
	}
}
