/*
 * Gives each element a description image and text; DescriptiveTable draws each only when non-null.
 */
package ru.dorvefen.etc.jface.viewers;

import org.eclipse.swt.graphics.Image;

public interface IDescriptionProvider {

	Image getDescriptionImage(Object element);

	String getDescriptionText(Object element);

}
