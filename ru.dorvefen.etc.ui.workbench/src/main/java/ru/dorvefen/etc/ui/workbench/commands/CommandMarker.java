/*
 * Declares an empty, package-private interface that has no members.
 */
package ru.dorvefen.etc.ui.workbench.commands;

interface CommandMarker {
}
