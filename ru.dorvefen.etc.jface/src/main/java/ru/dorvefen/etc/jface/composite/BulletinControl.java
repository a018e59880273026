/*
 * Shows a bulletin's verbose rows in a read-only, scrollable list that fills its grid cell. Each
 * row is shown as its text, prefixed by a bullet's text and a tab when the bullets function gives
 * one for the row's type. The bulletin is read only when control() builds the viewer.
 */
package ru.dorvefen.etc.jface.composite;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import ru.dorvefen.etc.swt.control.Bullets;
import ru.dorvefen.etc.swt.control.ColoredText;
import ru.dorvefen.etc.text.Bulletin;
import ru.dorvefen.etc.text.BulletinRow;

public final class BulletinControl<T> {
	private final Bulletin<T> bulletin;
	private final Bullets<T> bullets;
	public BulletinControl(Bulletin<T> bulletin, Bullets<T> bullets) {
		this.bulletin = bulletin;
		this.bullets = bullets;
	}
	public final Control control(Composite parent) {
		ListViewer viewer = new ListViewer(parent, SWT.V_SCROLL | SWT.READ_ONLY | SWT.H_SCROLL);
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setLabelProvider(new TextLabelProvider<>(bullets));
		// verbose() is read only here, and nothing in this class refreshes the list later.
		viewer.setInput(bulletin.verbose());
		Control control = viewer.getControl();
		// GridData assumes the parent uses a GridLayout.
		control.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		return control;
	}
	static final class TextLabelProvider<T> extends LabelProvider {
		private final Bullets<T> bullets;
		TextLabelProvider(Bullets<T> bullets) {
			this.bullets = bullets;
		}
		@Override
		@SuppressWarnings({ "rawtypes", "unchecked" })
		public final String getText(Object element) {
			if (element instanceof BulletinRow row) {
				// Raw casts are needed because elements arrive as Object. A null bullet leaves
				// just the row text; bullet "!" with text "x" gives "!\tx".
				ColoredText bullet = (ColoredText) ((Bullets) bullets).apply(row.type());
				return (bullet == null ? "" : bullet.text() + '\t') + row.text(); //$NON-NLS-1$
			}
			// Any element that is not a row shows as empty text.
			return ""; //$NON-NLS-1$
		}
	}
}
