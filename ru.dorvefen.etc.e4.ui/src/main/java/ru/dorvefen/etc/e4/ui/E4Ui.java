/*
 * Declares a bundle identity named after this package and, under it, an event topic identity
 * called "selected".
 */
package ru.dorvefen.etc.e4.ui;

import ru.dorvefen.etc.e4.core.event.EventTopicIdentity;
import ru.dorvefen.etc.equinox.common.BundleIdentity;

public interface E4Ui {

	BundleIdentity qualifier = new BundleIdentity(E4Ui.class.getPackageName());

	interface EventTopics {

		EventTopicIdentity selected = new EventTopicIdentity(qualifier, "selected"); //$NON-NLS-1$

	}

}
