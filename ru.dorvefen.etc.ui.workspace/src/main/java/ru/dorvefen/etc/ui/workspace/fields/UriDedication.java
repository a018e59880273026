/*
 * Decides what kind of location a URI field picks, and how each of three sources turns a pick into
 * a java.net.URI handed to a consumer. The sources are the local file system, the workspace and
 * the installed bundles. The three final methods own the flow, and each calls one abstract
 * chooser. The two nested subclasses implement the choosers for a file with an extension or for a
 * folder. A cancelled or incomplete pick returns without calling the consumer.
 */
package ru.dorvefen.etc.ui.workspace.fields;

import java.net.URI;
import java.nio.file.Path;
import java.util.Optional;
import java.util.function.Consumer;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.ui.dialogs.WorkspaceResourceDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

public abstract class UriDedication {

	protected final String extension;

	protected UriDedication(String extension) {
		this.extension = extension;
	}

	final String extension() {
		return extension;
	}

	/**
	 * Cancelling the chooser leaves the consumer uncalled. The path becomes a file URI.
	 */
	final void local(Shell shell, Consumer<URI> consumer) {
		//@formatter:off
		localPath(shell)
			.map(path -> Path.of(path).toUri())
			.ifPresent(consumer);
		//@formatter:on
	}

	final void workspace(Shell shell, Consumer<URI> consumer) {
		IResource[] selection = resourcePath(shell);
		// Anything other than exactly one selected resource is ignored.
		if (selection.length != 1) {
			return;
		}
		// workspace-relative path, encoded as "platform:/resource/<project>/<path>"
		consumer.accept(URI.create(org.eclipse.emf.common.util.URI
				.createPlatformResourceURI(selection[0].getFullPath().toString(), true).toString()));

	}

	final void platform(Shell shell, Consumer<URI> consumer) {
		var dialog = bundleEntrySelector(shell);
		// Even after OK the dialog may hold no selection, and then nothing is passed on.
		if (dialog.open() != Window.OK) {
			return;
		}
		//@formatter:off
		dialog.resource()
			.map(URI::create)
			.ifPresent(consumer);
		//@formatter:on
	}

	protected abstract Optional<String> localPath(Shell shell);

	protected abstract IResource[] resourcePath(Shell shell);

	protected abstract PlatformResourceDialog bundleEntrySelector(Shell shell);

	public static final class FileOfType extends UriDedication {

		public FileOfType(String extension) {
			super(extension);
		}

		@Override
		protected final Optional<String> localPath(Shell shell) {
			var dialog = new FileDialog(shell);
			// The chooser shows only files matching the extension, for example *.ecore for .ecore,
			// labelled with the bare extension; the null that a cancel returns becomes empty.
			dialog.setFilterExtensions(new String[] { "*" + extension }); //$NON-NLS-1$
			dialog.setFilterNames(new String[] { extension });
			return Optional.ofNullable(dialog.open());
		}

		@Override
		protected final IResource[] resourcePath(Shell shell) {
			return WorkspaceResourceDialog.openFileSelection(shell, null, null, false, null, null);
		}

		@Override
		protected final PlatformResourceDialog bundleEntrySelector(Shell shell) {
			return new PlatformResourceDialog.FilesOfExension(shell, extension);
		}

	}

	public static final class FolderWithFileOfType extends UriDedication {

		public FolderWithFileOfType(String extension) {
			super(extension);
		}

		@Override
		protected final Optional<String> localPath(Shell shell) {
			return Optional.ofNullable(new DirectoryDialog(shell).open());
		}

		@Override
		protected final IResource[] resourcePath(Shell shell) {
			return WorkspaceResourceDialog.openFolderSelection(shell, null, null, false, null, null);
		}

		@Override
		protected final PlatformResourceDialog bundleEntrySelector(Shell shell) {
			return new PlatformResourceDialog.FoldersWithFilesOfExension(shell, extension);
		}

	}

}
