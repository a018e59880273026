/*
 * Exposes the bundle identity of this UI plugin as a shared constant.
 */
package ru.dorvefen.etc.d2.workspace.ui;

import ru.dorvefen.etc.equinox.common.BundleIdentity;

public interface D2WorkspaceUi {

	BundleIdentity qualifier = new BundleIdentity("ru.dorvefen.etc.d2.workspace.ui");

}
