package ru.dorvefen.etc.emf.ecore.resource;

import java.io.File;

import org.eclipse.emf.ecore.EObject;

/**
 * Contains an imported external model
 */
public record ExternalContent(File path, String name, EObject meta) {

}
