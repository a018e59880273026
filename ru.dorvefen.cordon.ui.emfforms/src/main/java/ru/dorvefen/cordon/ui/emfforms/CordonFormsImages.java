/*
 * String keys under which the plugin's image registry stores the toolbar icons, shared by the
 * activator and the agreements editor.
 */
package ru.dorvefen.cordon.ui.emfforms;

public interface CordonFormsImages {

	public static final String add = "add"; //$NON-NLS-1$
	static final String remove = "remove"; //$NON-NLS-1$
	static final String up = "up"; //$NON-NLS-1$
	static final String down = "down"; //$NON-NLS-1$

}
