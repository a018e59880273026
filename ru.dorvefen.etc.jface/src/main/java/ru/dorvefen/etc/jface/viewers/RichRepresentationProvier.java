/*
 * Joins the JFace plain, styled, color and font label-provider interfaces, including per-column
 * table colors and fonts, so one object can serve any of those roles.
 */
package ru.dorvefen.etc.jface.viewers;

import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.IFontProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableFontProvider;

public interface RichRepresentationProvier
		extends
		DelegatingStyledCellLabelProvider.IStyledLabelProvider,
		IColorProvider,
		IFontProvider,
		ILabelProvider,
		ITableColorProvider,
		ITableFontProvider {
}
