/*
 * Empty package-private marker interface that declares no members at all.
 */
package ru.dorvefen.etc.emf.edit.provider.image;

interface ImageProviderMarker {

}
