/*
 * Identity with a key and an id that also carries a file extension.
 */
package ru.dorvefen.etc.equinox.common.bundle;

import ru.dorvefen.etc.equinox.common.BaseIdentity;

public interface FileIdentity extends BaseIdentity {
	ExtensionIdentity extension();
}
