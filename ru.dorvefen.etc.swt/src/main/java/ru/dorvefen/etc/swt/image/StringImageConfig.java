/*
 * Holds an optional fixed image size; the no-argument form leaves it empty, which makes the string
 * image size itself from its text.
 */
package ru.dorvefen.etc.swt.image;

import java.util.Optional;

import org.eclipse.swt.graphics.Point;

/**
 * Defines {@link org.eclipse.swt.graphics.Image} the string is converted to.
 *
 */
public final class StringImageConfig {

	private final Optional<Point> size;

	public StringImageConfig() {
		this.size = Optional.empty();
	}

	public StringImageConfig(int width, int height) {
		this(new Point(width, height));
	}

	public StringImageConfig(Point size) {
		this.size = Optional.of(size);
	}

	public final Optional<Point> size() {
		return size;
	}
}
