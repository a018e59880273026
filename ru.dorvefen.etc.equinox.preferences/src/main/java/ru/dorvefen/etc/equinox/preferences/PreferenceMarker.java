/*
 * Declares an empty interface with no members that is visible only inside this package.
 */
package ru.dorvefen.etc.equinox.preferences;

interface PreferenceMarker {
}
