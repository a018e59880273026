/*
 * Supplies a scheduling rule for each operation phase; the Resource variant returns the same
 * resource for execute, undo and redo, and it defaults to the workspace root.
 */
package ru.dorvefen.etc.workspace.core.operations;

import java.util.Objects;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.jobs.ISchedulingRule;

public interface SchedulingRules {

	ISchedulingRule execute();

	ISchedulingRule undo();

	ISchedulingRule redo();

	final class Resource implements SchedulingRules {

		private final IResource root;

		public Resource(IWorkspace workspace) {
			this(workspace.getRoot());
		}

		/**
		 * Any resource can serve as the rule because IResource is an ISchedulingRule, and null is
		 * rejected.
		 */
		public Resource(IResource root) {
			this.root = Objects.requireNonNull(root);
		}

		@Override
		public final ISchedulingRule execute() {
			return root;
		}

		@Override
		public final ISchedulingRule undo() {
			return root;
		}

		@Override
		public final ISchedulingRule redo() {
			return root;
		}
	}
}
