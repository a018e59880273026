/*
 * Declares an empty package-private interface with no members.
 */
package ru.dorvefen.etc.emf.ecore.dvt;

interface Marker {
	// NOP
}
