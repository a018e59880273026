/*
 * Answers the extension property in core expressions. It adapts the receiver to a resource and
 * reports true when FindResourcesOfExtension finds at least one match for the expected value.
 */
package ru.dorvefen.etc.workspace.internal.core.extensions;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;

import ru.dorvefen.etc.workspace.core.WorkspaceCore;
import ru.dorvefen.etc.workspace.core.content.FindResourcesOfExtension;

public final class ExtensionPropertyTester extends PropertyTester {

	public final boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		// Any other property name makes the test false.
		if (WorkspaceCore.PropertyTesters.extension.key().equals(property)) {
			// String.valueOf turns a null expected value into the text "null" instead of failing.
			String extension = String.valueOf(expectedValue);
			return matchesExtension(receiver, extension);
		}
		return false;
	}

	private boolean matchesExtension(Object receiver, String extension) {
		IResource resource;
		// Receivers that cannot be adapted to IResource always test false.
		if ((resource = Adapters.adapt(receiver, IResource.class)) == null) {
			return false;
		}
		return hasExtension(resource, extension);
	}

	private static boolean hasExtension(IResource resource, String extension) {
		// Only whether a first match exists matters, so the search result is not kept or counted.
		return new FindResourcesOfExtension(extension, resource)
				.first()
				.isPresent();
	}
}
