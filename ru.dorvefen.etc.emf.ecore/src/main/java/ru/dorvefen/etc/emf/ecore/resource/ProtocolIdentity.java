package ru.dorvefen.etc.emf.ecore.resource;

/**
 * URI scheme of a protocol
 */
public record ProtocolIdentity(String schema) {

}
