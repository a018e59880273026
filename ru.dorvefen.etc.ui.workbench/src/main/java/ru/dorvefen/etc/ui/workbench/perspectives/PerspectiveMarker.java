package ru.dorvefen.etc.ui.workbench.perspectives;

/**
 * Declares an empty, package-private interface that has no members.
 */
interface PerspectiveMarker {
}
