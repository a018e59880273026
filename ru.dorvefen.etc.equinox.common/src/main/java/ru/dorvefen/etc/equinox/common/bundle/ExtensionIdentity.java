/*
 * Value record wrapping a file extension string, such as "png".
 */
package ru.dorvefen.etc.equinox.common.bundle;

public record ExtensionIdentity(String extension) {
}
