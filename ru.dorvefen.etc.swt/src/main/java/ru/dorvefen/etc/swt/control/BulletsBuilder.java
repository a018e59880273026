/*
 * Collects a label and colour for each key and hands out a lookup over them; a key added twice
 * keeps its latest entry. Plain entries use system black, and colours come from the supplied
 * display at each add call.
 */
package ru.dorvefen.etc.swt.control;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

/**
 * Builds a typeset of string bullets indicated by values of internal typeset.
 * 
 *
 */
public final class BulletsBuilder<T> implements Supplier<Bullets<T>> {

	private final Supplier<Display> display;

	private final Map<T, ColoredText> registry = new HashMap<>();

	public BulletsBuilder(Supplier<Display> display) {
		this.display = display;
	}

	public final BulletsBuilder<T> with(T key, String bullet) {
		return withSystemColor(key, bullet, SWT.COLOR_BLACK);
	}

	public final BulletsBuilder<T> withSystemColor(T key, String bullet, int systemColor) {
		registry.put(key, new ColoredText(bullet, display.get().getSystemColor(systemColor)));
		return this;
	}

	public final BulletsBuilder<T> withColor(T key, String bullet, int r, int g, int b) {
		registry.put(key, new ColoredText(bullet, new Color(display.get(), r, g, b)));
		return this;
	}

	@Override
	public final Bullets<T> get() {
		// The lookup wraps this builder's own map, so entries added after get also show in lookups
		// already handed out.
		return new Bullets.Instant<>(registry);
	}
}
