/*
 * Combines label text and description into the one provider DescriptiveTable draws from.
 */
package ru.dorvefen.etc.jface.viewers;

import org.eclipse.jface.viewers.ILabelProvider;

public interface ILabelAndDescriptionProvider extends ILabelProvider, IDescriptionProvider {
}
