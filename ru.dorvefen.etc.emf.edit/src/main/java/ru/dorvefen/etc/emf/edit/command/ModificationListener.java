package ru.dorvefen.etc.emf.edit.command;

import java.util.Collection;

import org.eclipse.emf.ecore.resource.Resource;

public interface ModificationListener {

	void dirty(Collection<Change> changes);

	void clean(Collection<Change> changes);

	void saved(Collection<Resource> resources);

}
