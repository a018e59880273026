/*
 * Holds the settings for a project that is about to be created (a name, an optional location URI
 * and an ordered list of nature identities) and turns them into an Eclipse project description.
 * Each install, add or remove call changes one setting and then hands a matching event object to
 * the inherited publish, so listeners learn which setting changed. The workspace is looked up from
 * the injected services on every call instead of being kept in a field. Default is a concrete
 * subclass that adds nothing.
 */
package ru.dorvefen.etc.workspace.core.operations;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.Platform;

import ru.dorvefen.etc.equinox.common.BaseIdentity;
import ru.dorvefen.etc.equinox.common.Services;
import ru.dorvefen.etc.equinox.common.State;
import ru.dorvefen.etc.workspace.core.nature.NatureIdentity;

public abstract class StateProjectCreateBase extends State.Base implements StateProjectCreate {

	private String name;

	private Optional<URI> location = Optional.empty();

	private final List<NatureIdentity> natures = new ArrayList<>();

	public StateProjectCreateBase(Services services) {
		super(services);
	}

	@Override
	public final IWorkspace workspace() {
		return services().mandatory(IWorkspace.class);
	}

	@Override
	public IProject project() {
		return workspace().getRoot().getProject(name);
	}

	protected final Optional<String> name() {
		return Optional.ofNullable(name);
	}

	@Override
	public String projectName() {
		// Returns an empty string until installName has been called.
		return name().orElse("");
	}

	@Override
	public String projectLocation() {
		// If the project already exists, its real location is reported. Otherwise the default
		// location is the platform's instance location plus the name, so "demo" yields that folder
		// with "/demo" appended, in portable form.
		if (name().isPresent()) {
			IProject project;
			if ((project = workspace().getRoot().getProject(name().get())).exists()) {
				return project.getLocationURI().toString();
			}
			return Platform.getLocation().append(name().get()).toPortableString();
		}
		return "";
	}

	@Override
	public final IProjectDescription projectDescription() {
		IProjectDescription description = workspace().newProjectDescription(name);
		// The location is only set after installLocation has been called, so by default the
		// description keeps the default location.
		location.ifPresent(description::setLocationURI);
		// Nature ids keep list order, and duplicates added through addNature are passed on as they
		// are.
		description.setNatureIds(natures.stream()
				.map(BaseIdentity::id)
				.collect(Collectors.toList())
				.toArray(new String[] {}));
		return description;
	}

	@Override
	public final void installName(String value) {
		name = value;
		publish(new ProjectName());
	}

	@Override
	public final void installLocation(URI uri) {
		location = Optional.of(uri);
		publish(new ProjectLocation());
	}

	public final void installNatures(List<NatureIdentity> values) {
		// Clears the list before adding, so the given list fully replaces the current natures.
		natures.clear();
		natures.addAll(values);
		publish(new ProjectNatures());
	}

	public final void addNature(NatureIdentity identity) {
		natures.add(identity);
		publish(new ProjectNatures());
	}

	public final void removeNature(NatureIdentity identity) {
		// Removes only the first equal entry, and the event is published even when nothing
		// matched.
		natures.remove(identity);
		publish(new ProjectNatures());
	}

	public static final class Default extends StateProjectCreateBase {

		public Default(Services services) {
			super(services);
		}

	}

}
