/*
 * Collects the settings for a new project (name, optional location and a list of natures) and
 * builds an IProjectDescription from them on request. Each install, add or remove method first
 * updates its field and then hands a ProjectName, ProjectLocation or ProjectNatures object to
 * publish. The workspace is looked up in the shared Services on every call, so those services must
 * provide an IWorkspace before project() or projectDescription() runs.
 */
package ru.dorvefen.etc.core.workspace.operations;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;

import ru.dorvefen.etc.equinox.common.ContributionIdentity;
import ru.dorvefen.etc.equinox.common.Services;
import ru.dorvefen.etc.equinox.common.State;
import ru.dorvefen.etc.workspace.nature.NatureIdentity;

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

	/**
	 * Empty until installName has been called.
	 */
	protected final Optional<String> name() {
		return Optional.ofNullable(this.name);
	}

	@Override
	public final IProjectDescription projectDescription() {
		IProjectDescription description = workspace().newProjectDescription(name);
		// Without an installed location the description keeps the default location chosen by the
		// workspace.
		location.ifPresent(description::setLocationURI);
		// Nature ids keep list order, and a nature added twice through addNature appears twice.
		description.setNatureIds(natures.stream() //
				.map(ContributionIdentity::id) //
				.collect(Collectors.toList()) //
				.toArray(new String[0]));
		return description;
	}

	@Override
	public final void installName(String name) {
		this.name = name;
		publish(new ProjectName());
	}

	@Override
	public final void installLocation(URI location) {
		this.location = Optional.of(location);
		publish(new ProjectLocation());
	}

	public final void installNatures(List<NatureIdentity> installed) {
		// The whole list is replaced by a copy of the given entries, so later changes to the
		// caller's list have no effect here.
		this.natures.clear();
		this.natures.addAll(installed);
		publish(new ProjectNatures());
	}

	public final void addNature(NatureIdentity nature) {
		natures.add(nature);
		publish(new ProjectNatures());
	}
	
	public final void removeNature(NatureIdentity nature) {
		// Removes only the first equal entry, and still publishes when nothing matched.
		natures.remove(nature);
		publish(new ProjectNatures());
	}

	public final static class Default extends StateProjectCreateBase {

		public Default(Services services) {
			super(services);
		}

	}

}
