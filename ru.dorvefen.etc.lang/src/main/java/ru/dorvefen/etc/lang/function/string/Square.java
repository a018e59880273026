/*
 * Wraps text at existing newlines or at the first space found width or more characters past the
 * line start, so lines may run longer than width. Example: width 5 turns "aaa bbbbbb cc" into "aaa
 * bbbbbb\ncc".
 */
package ru.dorvefen.etc.lang.function.string;

import java.util.function.Function;

public final class Square implements Function<String, String> {

	private final int width;

	public Square(int width) {
		this.width = width;
	}

	@Override
	public final String apply(String text) {
		String output = "";
		int position = 0;
		while (position < text.length()) {
			int newline = text.indexOf('\n', position);
			// A newline no more than width characters past the line start ends the line there.
			if (inRange(newline, position)) {
				output = with(output, text.substring(position, newline));
				position = newline + 1;
			} else {
				int space = text.indexOf(' ', position + width);
				// No space lies ahead, so the rest becomes the final line with no trailing
				// newline.
				if (space < 0) {
					output += text.substring(position);
					position = text.length();
				} else {
					if (newline > 0 && newline < space) {
						output = with(output, text.substring(position, newline));
						position = newline + 1;
					} else {
						output = with(output, text.substring(position, space));
						position = space + 1;
					}
				}
			}
		}
		return output;
	}

	private boolean inRange(int index, int position) {
		return index > 0 && index - position <= width;
	}

	private String with(String output, String word) {
		return output + word + '\n';
	}

}
