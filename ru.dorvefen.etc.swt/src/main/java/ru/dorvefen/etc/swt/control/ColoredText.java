package ru.dorvefen.etc.swt.control;

import org.eclipse.swt.graphics.Color;

/**
 * A bullet text and the color it is meant to be shown in.
 */
public record ColoredText(String text, Color color) {

}
