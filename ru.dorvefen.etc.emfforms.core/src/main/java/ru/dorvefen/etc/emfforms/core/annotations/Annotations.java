/*
 * Holds four string constants, each valued as its own field name.
 */
package ru.dorvefen.etc.emfforms.core.annotations;

public interface Annotations {

	/**
	 * NON-NLS markers exclude these literals from Eclipse string externalization.
	 */
	public static final String NoLink = "NoLink"; //$NON-NLS-1$
	public static final String NoAddNew = "NoAddNew"; //$NON-NLS-1$
	public static final String NoDelete = "NoDelete"; //$NON-NLS-1$

	public static final String CustomView = "CustomView"; //$NON-NLS-1$
}
