/*
 * Contract for mapping workspace projects to EMF editing domains, and notifiers back to projects.
 */
package ru.dorvefen.etc.workspace.core.emf;

import java.util.Optional;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notifier;

import ru.dorvefen.etc.emf.edit.domain.EtcEditingDomain;

public interface ProjectDomainResolution {

	Optional<EtcEditingDomain> find(IProject project);

	/**
	 * Unlike find, ensure returns a domain directly rather than an Optional.
	 */
	EtcEditingDomain ensure(IProject project);

	Optional<IProject> project(Notifier notifier);
}
