package ru.dorvefen.etc.emf.edit.provider.styled;

/**
 * Empty package-private interface that declares no members.
 */
interface StyledProviderMarker {

}
