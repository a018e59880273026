/*
 * Runs a Runnable while an EMF ChangeRecorder watches the given roots, and keeps the resulting
 * ChangeDescription. Undo applies that description under a fresh recording, which yields the
 * description for redo. Redo does the same in the opposite direction, so at most one of the two
 * descriptions is held at any time.
 */
package ru.dorvefen.etc.emf.edit.command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;
import org.eclipse.emf.ecore.resource.ResourceSet;

public final class RecordingCommand extends AbstractCommand {

	private final Runnable command;

	/**
	 * Copied at construction, so later edits to the caller's collection do not change what is
	 * watched.
	 */
	private final Collection<Object> roots;
	private final ChangeRecorder recorder;

	private ChangeDescription undo;
	private ChangeDescription redo;

	public RecordingCommand(String label, ResourceSet roots, Runnable runnable) {
		// Uses a single ResourceSet as the only root, so every resource in it is watched; the
		// description is empty.
		this(label, "", Collections.singleton(roots), runnable);
	}

	public RecordingCommand(String label, String description, Collection<?> roots, Runnable command) {
		super(label, description);
		this.command = command;
		this.roots = new ArrayList<>(roots);
		this.recorder = new ChangeRecorder();
	}

	@Override
	public final void execute() {
		// endRecording sits in finally, so the undo description is kept even when the runnable
		// throws, and partial changes can still be undone.
		try {
			recorder.beginRecording(roots);
			command.run();
		} finally {
			undo = recorder.endRecording();
		}
	}

	@Override
	protected final boolean prepare() {
		return true;
	}

	@Override
	public final boolean canUndo() {
		// True after execute or redo, and false after undo or dispose.
		if (undo != null) {
			return true;
		}
		return false;
	}

	@Override
	public final void undo() {
		// Applying the undo description reverts the model; what the recorder captures meanwhile
		// becomes the redo description.
		redo = apply(undo);
		undo = null;
	}

	@Override
	public final void redo() {
		undo = apply(redo);
		redo = null;
	}

	@Override
	public final void dispose() {
		roots.clear();
		undo = null;
		redo = null;
	}

	@Override
	public final Collection<?> getAffectedObjects() {
		// Before execute, or after undo, this falls back to AbstractCommand's default affected
		// objects.
		if (undo == null) {
			return super.getAffectedObjects();
		}
		// Collects the objects to attach, the objects to detach and the objects with feature
		// changes; an object may appear more than once.
		List<Object> affected = new ArrayList<>();
		affected.addAll(undo.getObjectsToAttach());
		affected.addAll(undo.getObjectsToDetach());
		affected.addAll(undo.getObjectChanges().keySet());
		return affected;
	}

	public final Collection<Object> notifiers() {
		return new ArrayList<>(roots);
	}

	public final ChangeDescription undoDescription() {
		return undo;
	}

	public final ChangeDescription redoDescription() {
		return redo;
	}

	private ChangeDescription apply(ChangeDescription description) {
		try {
			recorder.beginRecording(roots);
			description.apply();
		} catch (Throwable e) {
			// Stops the recorder before rethrowing, so a failed apply does not leave it recording.
			recorder.endRecording();
			throw e;
		}
		return recorder.endRecording();
	}

}
