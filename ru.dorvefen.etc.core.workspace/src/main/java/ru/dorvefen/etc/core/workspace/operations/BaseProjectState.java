/*
 * Holds the parts of a project being set up (name, optional location URI and an ordered nature
 * list) and builds an Eclipse IProjectDescription from them on request. Each mutator first stores
 * its value, then publishes a matching event object through the inherited publish, so the stored
 * value is already readable when the event goes out. The workspace is looked up from the Services
 * given to the constructor.
 */
package ru.dorvefen.etc.core.workspace.operations;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;

import ru.dorvefen.etc.equinox.common.ContributionIdentity;
import ru.dorvefen.etc.equinox.common.Services;
import ru.dorvefen.etc.equinox.common.State;
import ru.dorvefen.etc.workspace.nature.NatureIdentity;

public abstract class BaseProjectState extends State.Base implements ProjectState {

	private String name;
	/**
	 * Stays empty until installLocation runs, and then the description's location is left unset.
	 */
	private Optional<URI> location = Optional.empty();
	/**
	 * addNature appends without checking, so the same nature can appear more than once.
	 */
	private final List<NatureIdentity> natures = new ArrayList<>();

	public BaseProjectState(Services services) {
		super(services);
	}

	@Override
	public final IWorkspace workspace() {
		return services().mandatory(IWorkspace.class);
	}

	protected final Optional<String> name() {
		return Optional.ofNullable(name);
	}

	@Override
	public final IProjectDescription projectDescription() {
		IProjectDescription description = workspace().newProjectDescription(name);
		location.ifPresent(description::setLocationURI);
		// Nature ids go into the description in list order.
		description.setNatureIds(natures.stream().map(ContributionIdentity::id).collect(Collectors.toList()).toArray(new String[0]));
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
		natures.clear();
		natures.addAll(installed);
		publish(new ProjectNatures());
	}

	public final void addNature(NatureIdentity nature) {
		natures.add(nature);
		publish(new ProjectNatures());
	}

	public final void removeNature(NatureIdentity nature) {
		// List.remove drops only the first equal entry, and the event is published even when
		// nothing matched.
		natures.remove(nature);
		publish(new ProjectNatures());
	}

	public static final class Default extends BaseProjectState {

		public Default(Services services) {
			super(services);
		}

	}

}
