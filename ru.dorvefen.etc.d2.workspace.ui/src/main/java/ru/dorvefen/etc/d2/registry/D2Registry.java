package ru.dorvefen.etc.d2.registry;

import ru.dorvefen.etc.d2.workspace.ui.D2WorkspaceUi;
import ru.dorvefen.etc.equinox.common.BundleIdentity;

/**
 * The D2 registry: its preferences are kept under this qualifier, the symbolic name of the bundle
 * that holds it (the platform runs a bundle's preference initializer for its own name only).
 */
public interface D2Registry {

	BundleIdentity qualifier = D2WorkspaceUi.qualifier;

}
