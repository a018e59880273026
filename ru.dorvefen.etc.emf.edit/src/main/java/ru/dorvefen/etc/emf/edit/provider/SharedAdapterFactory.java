package ru.dorvefen.etc.emf.edit.provider;

import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

/**
 * Provides one composed adapter factory that several editing domains may share.
 */
public interface SharedAdapterFactory {

	/**
	 * @return An adapter factory suitable to share between multiple editing domains
	 */
	ComposeableAdapterFactory composed();

}
