/*
 * Base for undoable operations whose bodies run inside a workspace runnable under a scheduling
 * rule. Each phase is guarded by a status check: unless quiet, confirmChange validates the
 * resource change against a fresh delta factory, and then a phase-specific status hook runs. Any
 * non-OK result marks the operation invalid, which turns canExecute, canUndo and canRedo false. A
 * successful doExecute, doUndo or doRedo marks it valid again, while a CoreException becomes an
 * ExecutionException carrying the operation label.
 */
package ru.dorvefen.etc.workspace.core.operations;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.commands.operations.IAdvancedUndoableOperation;
import org.eclipse.core.commands.operations.IAdvancedUndoableOperation2;
import org.eclipse.core.commands.operations.OperationHistoryEvent;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.mapping.IResourceChangeDescriptionFactory;
import org.eclipse.core.resources.mapping.ResourceChangeValidator;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

import ru.dorvefen.etc.workspace.internal.core.operations.Messages;

public abstract class BaseWorkspaceOperation extends AbstractOperation
				implements IAdvancedUndoableOperation, IAdvancedUndoableOperation2 {

	/**
	 * Tells confirmChange which direction the resource change is being validated for.
	 */
	protected enum Phase {
		EXECUTE, UNDO, REDO
	}

	private final IWorkspace workspace;
	private final SchedulingRules rule;
	/**
	 * Starts true, so an operation history accepts a fresh operation. A completed execute, undo or
	 * redo sets it true, and any failed status check clears it. canExecute, canUndo and canRedo all
	 * read this flag.
	 */
	private final AtomicBoolean valid = new AtomicBoolean(true);
	/**
	 * Set through setQuietCompute, and when true the status computations skip only confirmChange.
	 */
	private final AtomicBoolean quiet = new AtomicBoolean();

	protected BaseWorkspaceOperation(String label, IWorkspace workspace) {
		// The default rule is the workspace root, so each phase locks the whole workspace.
		this(label, workspace, new SchedulingRules.Resource(workspace));
	}

	protected BaseWorkspaceOperation(String label, IWorkspace workspace, SchedulingRules rule) {
		super(label);
		this.workspace = Objects.requireNonNull(workspace);
		this.rule = Objects.requireNonNull(rule);
	}

	protected final IWorkspace workspace() {
		return workspace;
	}

	/**
	 * Subclasses may also call this to disable the operation in the history.
	 */
	protected final void markInvalid() {
		valid.set(false);
	}

	protected final void markValid() {
		valid.set(true);
	}

	protected final boolean valid() {
		return valid.get();
	}

	@Override
	public final boolean canExecute() {
		return valid();
	}

	@Override
	public final boolean canUndo() {
		return valid();
	}

	@Override
	public final boolean canRedo() {
		return valid();
	}

	@Override
	public final void setQuietCompute(boolean quiet) {
		this.quiet.set(quiet);
	}

	@Override
	public final void aboutToNotify(OperationHistoryEvent event) {
		// not interested
	}

	@Override
	public final IStatus computeExecutionStatus(IProgressMonitor monitor) throws ExecutionException {
		// Quiet mode skips only the change confirmation, and the subclass status check below still
		// runs.
		IStatus result = quiet.get()//
						? Status.OK_STATUS //
						: confirmChange(ResourceChangeValidator.getValidator().createDeltaFactory(), Phase.EXECUTE);
		// Returning early keeps executionStatus from running once the change has been refused.
		if (!result.isOK()) {
			markInvalid();
			return result;
		}
		result = executionStatus(monitor);
		if (!result.isOK()) {
			markInvalid();
		}
		return result;
	}

	@Override
	public IStatus computeUndoableStatus(IProgressMonitor monitor) throws ExecutionException {
		IStatus result = quiet.get()//
						? Status.OK_STATUS //
						: confirmChange(ResourceChangeValidator.getValidator().createDeltaFactory(), Phase.UNDO);
		if (!result.isOK()) {
			markInvalid();
			return result;
		}
		result = undoStatus(monitor);
		if (!result.isOK()) {
			markInvalid();
		}
		return result;
	}

	@Override
	public IStatus computeRedoableStatus(IProgressMonitor monitor) throws ExecutionException {
		IStatus result = quiet.get()//
						? Status.OK_STATUS //
						: confirmChange(ResourceChangeValidator.getValidator().createDeltaFactory(), Phase.REDO);
		if (!result.isOK()) {
			markInvalid();
			return result;
		}
		result = redoStatus(monitor);
		if (!result.isOK()) {
			markInvalid();
		}
		return result;
	}

	/**
	 * Receives a new delta factory on each call, and a non-OK result blocks the phase and
	 * invalidates the operation.
	 */
	protected abstract IStatus confirmChange(IResourceChangeDescriptionFactory factory, Phase phase);

	/**
	 * Runs only after confirmChange passed or was skipped, and a non-OK result also invalidates
	 * the operation.
	 */
	protected abstract IStatus executionStatus(IProgressMonitor monitor);

	protected abstract IStatus undoStatus(IProgressMonitor monitor);

	protected abstract IStatus redoStatus(IProgressMonitor monitor);

	@Override
	public final IStatus execute(IProgressMonitor monitor, IAdaptable context) throws ExecutionException {
		try {
			// IWorkspace.run groups the resource changes of doExecute under the execute rule, and
			// AVOID_UPDATE asks for change notifications to be deferred until the runnable ends.
			workspace().run(progress -> {
				doExecute(progress, context);
			}, rule.execute(), IWorkspace.AVOID_UPDATE, monitor);
		} catch (CoreException e) {
			throw new ExecutionException(NLS.bind(Messages.BaseWorkspaceOperation_e_execute, getLabel()), e);
		}
		// Reached only when the runnable did not throw, which restores validity after an earlier
		// failed check.
		markValid();
		return Status.OK_STATUS;
	}

	@Override
	public final IStatus undo(IProgressMonitor monitor, IAdaptable context) throws ExecutionException {
		try {
			workspace().run(progress -> {
				doUndo(progress, context);
			}, rule.undo(), IWorkspace.AVOID_UPDATE, monitor);
		} catch (CoreException e) {
			throw new ExecutionException(NLS.bind(Messages.BaseWorkspaceOperation_e_undo, getLabel()), e);
		}
		markValid();
		return Status.OK_STATUS;
	}

	@Override
	public final IStatus redo(IProgressMonitor monitor, IAdaptable context) throws ExecutionException {
		try {
			workspace().run(progress -> {
				doRedo(progress, context);
			}, rule.redo(), IWorkspace.AVOID_UPDATE, monitor);
		} catch (CoreException e) {
			throw new ExecutionException(NLS.bind(Messages.BaseWorkspaceOperation_e_redo, getLabel()), e);
		}
		markValid();
		return Status.OK_STATUS;
	}

	/**
	 * Called inside the workspace runnable while the execute rule is held, and a CoreException
	 * thrown here aborts the phase without marking the operation valid.
	 */
	protected abstract void doExecute(IProgressMonitor progress, IAdaptable context) throws CoreException;

	protected abstract void doUndo(IProgressMonitor progress, IAdaptable context) throws CoreException;

	protected abstract void doRedo(IProgressMonitor progress, IAdaptable context) throws CoreException;

}
