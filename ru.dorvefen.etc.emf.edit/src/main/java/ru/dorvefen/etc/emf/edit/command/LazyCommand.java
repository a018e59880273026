/*
 * Defers building the real command until the first execute, undo or redo. The supplier is wrapped
 * in a CachingSupplier whose Optional result serves all three calls. A supplied FlexibleCommand is
 * prepared as soon as it is created.
 */
package ru.dorvefen.etc.emf.edit.command;

import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;

import ru.dorvefen.etc.lang.function.CachingSupplier;

public final class LazyCommand extends AbstractCommand {

	private final CachingSupplier<Optional<Command>> command;

	public LazyCommand(Supplier<Command> supplier) {
		this.command = new CachingSupplier<>(() -> hatchPrepared(supplier));
	}

	@Override
	protected final boolean prepare() {
		// Always reports ready, because the real command may not exist yet; canExecute therefore
		// never triggers the supplier.
		return true;
	}

	@Override
	public final void execute() {
		command.get().ifPresent(Command::execute);
	}

	@Override
	public final void undo() {
		command.get().ifPresent(Command::undo);
	}

	@Override
	public final void redo() {
		command.get().ifPresent(Command::redo);
	}

	private Optional<Command> hatchPrepared(Supplier<Command> supplier) {
		// A null from the supplier becomes an empty Optional, and execute, undo and redo then do
		// nothing.
		return Optional.ofNullable(supplier.get()).map(this::lastMinutePrepare);
	}

	private Command lastMinutePrepare(Command command) {
		// The boolean returned by prepare is not checked; the command is kept either way.
		if (command instanceof FlexibleCommand) {
			((FlexibleCommand) command).prepare();
		}
		return command;
	}

}
