/*
 * Package-private empty interface with no members.
 */
package ru.dorvefen.etc.equinox.common.checks;

interface Marker {
}
