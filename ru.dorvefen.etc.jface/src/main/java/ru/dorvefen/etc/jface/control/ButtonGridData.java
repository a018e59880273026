/*
 * Gives a button the dialog font and horizontal-fill grid data whose width hint is the larger of
 * the standard dialog button width and the button's own preferred width.
 */
package ru.dorvefen.etc.jface.control;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;

public final class ButtonGridData {
	private final Button button;
	public ButtonGridData(Button button) {
		this.button = button;
	}
	public final void install() {
		// The font is set first, so both measurements below use the dialog font.
		button.setFont(JFaceResources.getDialogFont());
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.widthHint = widthHint(metricsHint());
		button.setLayoutData(gridData);
	}
	private int widthHint(int metricsHint) {
		return Math.max(metricsHint, button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
	}
	private int metricsHint() {
		// A temporary GC reads the font metrics and is disposed before the dialog units are turned
		// into pixels.
		GC gc = new GC(button);
		gc.setFont(button.getFont());
		FontMetrics fontMetrics = gc.getFontMetrics();
		gc.dispose();
		return Dialog.convertHorizontalDLUsToPixels(fontMetrics, IDialogConstants.BUTTON_WIDTH);
	}
}
