package ru.dorvefen.etc.emf.edit.provider;

import org.eclipse.emf.edit.provider.StyledString;

/**
 * The delimiter separates name segments in both the plain and the styled form.
 */
public interface QualifiedNameProvider {

	/**
	 * A fully qualified name.
	 */
	String qualifiedName(Object object, String delimiter);

	/**
	 * A styled fully qualified name.
	 */
	StyledString styledQualifiedName(Object object, String delimiter);

}
