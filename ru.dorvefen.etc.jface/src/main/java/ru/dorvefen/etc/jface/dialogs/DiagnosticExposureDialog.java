/*
 * Shows a Bulletin in a resizable title-area dialog: the bulletin's brief text becomes the
 * title-area message and its verbose rows go into a control that the subclass supplies. create()
 * fills the title area once JFace has built it. createDialogArea puts the subclass's
 * BulletinControl above a vertical filler. The custom button bar puts a copy-to-clipboard button
 * on the left, then a horizontal filler, then the subclass's own buttons. Subclasses supply the
 * message icon type, the bulletin control and the remaining buttons.
 */
package ru.dorvefen.etc.jface.dialogs;

import java.util.Objects;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.dorvefen.etc.jface.composite.BulletinControl;
import ru.dorvefen.etc.jface.control.ButtonGridData;
import ru.dorvefen.etc.jface.control.CopyToClipboardButton;
import ru.dorvefen.etc.swt.composite.WideOwnerComposite;
import ru.dorvefen.etc.swt.control.HoriontalFiller;
import ru.dorvefen.etc.swt.control.VerticalFiller;
import ru.dorvefen.etc.text.Bulletin;
import ru.dorvefen.etc.text.BulletinContent;

public abstract class DiagnosticExposureDialog<T> extends TitleAreaDialog {

	/**
	 * Protected so subclasses can pass the same bulletin to their BulletinControl; it is not
	 * null-checked here, but create() calls source.brief(), so a null source fails when the dialog
	 * is created.
	 */
	@SuppressWarnings("hiding")
	protected final Bulletin<T> source;
	private final String title;
	private final String message;

	public DiagnosticExposureDialog(Shell parentShell, String title, String message, Bulletin<T> source) {
		super(parentShell);
		this.title = Objects.requireNonNull(title);
		this.message = Objects.requireNonNull(message);
		this.source = source;
	}

	@Override
	public final void create() {
		super.create();
		// Must follow super.create(), since the title-area controls exist only after it; the title
		// area shows the message argument, while configureShell puts the title argument on the
		// window.
		setTitle(message);
		setMessage(source.brief(), messageType());
	}

	@Override
	protected final Control createDialogArea(Composite parent) {
		Composite composite = new WideOwnerComposite(parent).get();
		createBulletinControl().control(composite);
		new VerticalFiller().install(composite);
		return composite;
	}

	@Override
	protected final Control createButtonBar(Composite parent) {
		Composite buttonBar = new Composite(parent, SWT.NONE);
		// The layout starts with one column, and JFace's createButton adds a column to it for each
		// button it makes, so the buttons stay in a single row.
		buttonBar.setLayout(buttonBarLayout());
		buttonBar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		buttonBar.setFont(parent.getFont());
		createButtonsForButtonBar(buttonBar);
		return buttonBar;
	}

	@Override
	protected final void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(title);
		// Fixed starting size of 800 by 400 pixels; isResizable lets the user change it
		// afterwards.
		newShell.setSize(800, 400);
	}

	@Override
	protected final boolean isResizable() {
		return true;
	}

	protected abstract int messageType();

	protected abstract BulletinControl<T> createBulletinControl();

	protected final void createDefaultCloseButton(Composite buttonBar) {
		// With OK_ID, pressing this button runs okPressed and closes the dialog with the OK return
		// code.
		createCloseButton(buttonBar, IDialogConstants.OK_ID, IDialogConstants.CLOSE_LABEL, true);
	}

	protected final Button createCloseButton(Composite buttonBar, int id, String label, boolean dflt) {
		Button button = createButton(buttonBar, id, label, dflt);
		new ButtonGridData(button).install();
		return button;
	}

	protected abstract void createTheRestOfButtonBar(Composite buttonBar);

	@Override
	protected final void createButtonsForButtonBar(Composite buttonBar) {
		// The copy button gets a client id, so pressing it reaches neither okPressed nor
		// cancelPressed and the dialog stays open; what it copies comes from a BulletinContent
		// over the same bulletin.
		new CopyToClipboardButton(this::clientButton, new BulletinContent(source)).install(buttonBar);
		new HoriontalFiller().install(buttonBar);
		// Subclass buttons are added after the filler, so they sit to the right of the copy
		// button.
		createTheRestOfButtonBar(buttonBar);
	}

	private Button clientButton(Composite container, String label) {
		return createButton(container, IDialogConstants.CLIENT_ID + 1, label, false);
	}

	private GridLayout buttonBarLayout() {
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		return layout;
	}

}
