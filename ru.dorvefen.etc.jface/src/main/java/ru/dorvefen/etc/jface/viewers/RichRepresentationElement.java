/*
 * Describes how an element is presented: its font, colors, image, plain and styled text. Each part
 * is an Optional, so an implementation can leave any of them unset. applicable tells whether an
 * implementation covers an element, and dispose releases what it holds.
 */
package ru.dorvefen.etc.jface.viewers;

import java.util.Optional;

import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

public interface RichRepresentationElement {

	/**
	 * Covers no element and sets no font, color or image. Its text is the element's
	 * String.valueOf, or empty for null. Its styled text is that same text with no styles, and
	 * dispose does nothing.
	 */
	final class Empty implements RichRepresentationElement {

		@Override
		public final boolean applicable(Object element) {
			return false;
		}

		@Override
		public final Optional<Font> font(Object element) {
			return Optional.empty();
		}

		@Override
		public final Optional<Color> foreground(Object element) {
			return Optional.empty();
		}

		@Override
		public final Optional<Color> background(Object element) {
			return Optional.empty();
		}

		@Override
		public final Optional<Image> image(Object element) {
			return Optional.empty();
		}

		@Override
		public final Optional<String> text(Object element) {
			return Optional.ofNullable(element).map(String::valueOf);
		}

		@Override
		public final Optional<StyledString> styledText(Object element) {
			return text(element).map(StyledString::new);
		}

		@Override
		public final void dispose() {
		}
	}

	boolean applicable(Object element);

	Optional<Font> font(Object element);

	Optional<Color> foreground(Object element);

	Optional<Color> background(Object element);

	Optional<Image> image(Object element);

	Optional<String> text(Object element);

	Optional<StyledString> styledText(Object element);

	void dispose();

}
