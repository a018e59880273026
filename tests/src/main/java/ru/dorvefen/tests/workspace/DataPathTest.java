/*
 * Checks two lookups keyed by the qualifier bundle: data paths behind path variables, and string
 * preferences. A path variable resolves to a data id and then takes the project path, the instance
 * path, or else the resolver's discovery. StringValue reads the instance value over the default,
 * and ReadString reads the project value over the instance value when its context is a project.
 * The instance keys are removed and the projects deleted at the end, but only when every assertion
 * before that passes.
 */
package ru.dorvefen.tests.workspace;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.filesystem.URIUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.core.runtime.preferences.PreferenceMetadata;
import org.junit.jupiter.api.Test;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.equinox.preferences.MetadataPreferenceInitializer;
import ru.dorvefen.etc.equinox.preferences.PreferenceDefined;
import ru.dorvefen.etc.equinox.preferences.PreferenceIdentity;
import ru.dorvefen.etc.equinox.preferences.read.StringValue;
import ru.dorvefen.etc.workspace.core.preferences.ReadString;
import ru.dorvefen.etc.workspace.core.variables.DataPathProject;
import ru.dorvefen.etc.workspace.core.variables.PathVariableResolverBase;

/** Data paths and preferences read through the scopes: project first, then instance, then default. */
final class DataPathTest {

	private final BundleIdentity qualifier = new BundleIdentity("ru.dorvefen.tests.data");
	private final String id = "dorvefen-keys-1.0.0";

	@Test
	void projectPathComesBeforeInstancePathAndDiscovery() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("data");
		project.create(null);
		project.open(null);
		List<String> discovered = new ArrayList<>();
		PathVariableResolverBase resolver = new PathVariableResolverBase(qualifier) {
			@Override
			protected String discovery(String data, IResource context) {
				discovered.add(data);
				return "/discovered";
			}
		};
		String variable = "DATA__DORVEFEN__KEYS__1_0_0";
		// No path is configured yet, so the resolver calls discovery once with the id it derives
		// from the variable, here dorvefen-keys-1.0.0, and turns the returned path into a file
		// URI.
		assertEquals(URIUtil.toURI("/discovered").toString(), resolver.getValue(variable, project));
		assertEquals(List.of(id), discovered);

		// A path in the instance scope is found when the project has none; the value in the
		// project scope then wins over it.
		InstanceScope.INSTANCE.getNode(qualifier.symbolic()).put(id, "/instance");
		assertEquals("/instance", new DataPathProject(qualifier, project).path(id).get());
		new ProjectScope(project).getNode(qualifier.symbolic()).put(id, "/project");
		assertEquals("/project", new DataPathProject(qualifier, project).path(id).get());
		// a configured path spares the discovery
		assertEquals(URIUtil.toURI("/project").toString(), resolver.getValue(variable, project.getFile("f")));
		assertEquals(1, discovered.size());
		InstanceScope.INSTANCE.getNode(qualifier.symbolic()).remove(id);
		project.delete(true, null);
	}

	@Test
	void preferenceDefaultsAndValuesAreRead() throws Exception {
		// A preference named token whose metadata default is "nothing".
		PreferenceDefined<String> token = new PreferenceDefined<>() {
			public PreferenceIdentity identity() {
				return new PreferenceIdentity(qualifier, "token");
			}

			public PreferenceMetadata<String> metadata() {
				return new PreferenceMetadata<>(String.class, "token", "nothing", "Token");
			}
		};
		// Writes the metadata default into the default scope of the qualifier; StringValue falls
		// back to it while no instance value exists.
		new MetadataPreferenceInitializer() {
			protected String qualifier() {
				return qualifier.symbolic();
			}

			protected List<PreferenceMetadata<?>> preferences() {
				return List.of(token.metadata());
			}
		}.initializeDefaultPreferences();
		assertEquals("nothing", new StringValue(token).get());
		InstanceScope.INSTANCE.getNode(qualifier.symbolic()).put("token", "secret");
		assertEquals("secret", new StringValue(token).get());

		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("preferences");
		project.create(null);
		project.open(null);
		new ProjectScope(project).getNode(qualifier.symbolic()).put("token", "project");
		// With a project as context, the project scope value wins; with a context that is not a
		// resource, the instance value is read.
		assertEquals("project", new ReadString(token, project).get());
		assertEquals("secret", new ReadString(token, "no resource").get());
		InstanceScope.INSTANCE.getNode(qualifier.symbolic()).remove("token");
		project.delete(true, null);
	}
}
