/*
 * Adds to the key and known-resource contracts one more resource type, whose id is "scr".
 */
package ru.dorvefen.cordon.core.internal.workspace;

import org.eclipse.passage.loc.internal.api.workspace.Keys;
import org.eclipse.passage.loc.internal.api.workspace.KnownResources;
import org.eclipse.passage.loc.internal.api.workspace.ResourceType;

public interface KnownKeys extends Keys, KnownResources {

	public static final ResourceType scr = new ResourceType() {

		@Override
		public String id() {
			return "scr";
		}
	};

}
