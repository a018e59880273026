/*
 * Extends the EMF command stack with save tracking and a check of whether a resource URI is
 * affected. It also discards changes, either with or without a given command, and manages
 * modification listeners.
 */
package ru.dorvefen.etc.emf.edit.command;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.util.URI;

public interface EtcCommandStack extends CommandStack {

	boolean isSaveNeeded();

	void saveIsDone();

	boolean affected(URI uri);

	void discardChanges();
	
	void discardChanges(Command command);

	void addModificationListener(ModificationListener listener);
	
	void removeModificationListener(ModificationListener listener);

}
