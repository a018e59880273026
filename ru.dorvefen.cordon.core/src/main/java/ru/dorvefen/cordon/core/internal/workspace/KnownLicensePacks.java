/*
 * Adds to the license pack contract a resource type with id "lic".
 * LocWorkspaceFileToResourceAdapter maps files with that extension to the licenses model package.
 */
package ru.dorvefen.cordon.core.internal.workspace;

import org.eclipse.passage.loc.internal.api.workspace.KnownResources;
import org.eclipse.passage.loc.internal.api.workspace.LicensePacks;
import org.eclipse.passage.loc.internal.api.workspace.ResourceType;

public interface KnownLicensePacks extends LicensePacks, KnownResources {

	public static final ResourceType lic = new ResourceType() {

		@Override
		public String id() {
			return "lic";
		}
	};

}
