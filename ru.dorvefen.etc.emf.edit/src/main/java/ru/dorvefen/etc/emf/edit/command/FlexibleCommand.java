/*
 * Command whose prepare step is public and reports whether the command is ready.
 */
package ru.dorvefen.etc.emf.edit.command;

import org.eclipse.emf.common.command.Command;

public interface FlexibleCommand extends Command {

	boolean prepare();

}
