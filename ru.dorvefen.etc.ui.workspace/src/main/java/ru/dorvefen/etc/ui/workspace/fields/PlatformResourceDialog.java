/*
 * Lets the user pick one resource from the installed bundles, listed as platform:/plugin URIs.
 * When the dialog area is created, BundleResources asks each bundle known to the framework for its
 * candidates through the subclass hook available. The flattened result becomes the list input.
 * Choosing an entry stores its string in resource, which callers read after the dialog closes. The
 * two nested subclasses offer files with a given extension, or the folders holding such files,
 * both built on entries and resolve.
 */
package ru.dorvefen.etc.ui.workspace.fields;

import java.net.URI;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.BorderLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

import ru.dorvefen.etc.ui.internal.workspace.Messages;

public abstract class PlatformResourceDialog extends Dialog {

	/**
	 * Gathers the candidates of all bundles in framework order; the concrete dialog class must be
	 * loaded from a bundle that has a bundle context.
	 */
	final class BundleResources implements Supplier<Object[]> {

		public final Object[] resources() {
			//@formatter:off
			return Arrays.stream(FrameworkUtil.getBundle(PlatformResourceDialog.this.getClass()).getBundleContext().getBundles())
					.map(b -> available(b))
					.flatMap(List::stream)
					.collect(Collectors.toList())
					.toArray();
			//@formatter:on
		}

		private Bundle[] bundles() {
			return FrameworkUtil.getBundle(PlatformResourceDialog.this.getClass()).getBundleContext().getBundles();
		}

		@Override
		public final Object[] get() {
			return resources();
		}

	}

	private final String title;

	private Optional<String> resource = Optional.empty();

	public PlatformResourceDialog(Shell parentShell, String title) {
		super(parentShell);
		this.title = title;
	}

	public Optional<String> resource() {
		return resource;
	}

	@Override
	protected boolean isResizable() {
		return true;
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(title);
		shell.setSize(800, 400);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = owner(parent);
		installSelector(area);
		return area;
	}

	private Composite owner(Composite parent) {
		var area = new Composite(parent, SWT.NONE);
		area.setLayout(new BorderLayout());
		area.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		return area;
	}

	private void installSelector(Composite parent) {
		var viewer = new ListViewer(parent);
		viewer.setContentProvider(new ArrayContentProvider());
		viewer.setInput(new BundleResources().resources());
		viewer.addSelectionChangedListener(this::storeSelectedResource);
	}

	private void storeSelectedResource(SelectionChangedEvent selection) {
		// An emptied selection keeps the earlier choice, and with several entries selected only
		// the first is kept. Entries are URIs, so toString gives the URI text.
		if (selection.getStructuredSelection().isEmpty()) {
			return;
		}
		resource = Optional.of(selection.getStructuredSelection().getFirstElement().toString());
	}

	protected abstract List<URI> available(Bundle bundle);

	/**
	 * Joins the bundle's symbolic name with the entry path. For example, bundle my.bundle and path
	 * /model/a.ecore give platform:/plugin/my.bundle/model/a.ecore. A string that does not parse
	 * yields null.
	 */
	protected final URI resolve(URL url, Bundle bundle) {
		try {
			//@formatter:off
			return new URI(String.format("platform:/plugin/%s%s", 
					bundle.getSymbolicName(), 
					url.getPath()));
			//@formatter:on
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	protected final Stream<URI> entries(Bundle bundle, String resources) {
		// Searches the whole bundle recursively for names matching the pattern; findEntries
		// returns null, not an empty enumeration, when nothing matches.
		Enumeration<URL> entries = bundle.findEntries("/", resources, true); //$NON-NLS-1$
		if (entries == null) {
			return Stream.empty();
		}
		//@formatter:off
		return Collections.list(entries)
				.stream()
				.map(u -> resolve(u, bundle))
				.filter(Objects::nonNull);
		//@formatter:on
	}

	public final static class FilesOfExension extends PlatformResourceDialog {

		private final String extension;

		public FilesOfExension(Shell parentShell, String extension) {
			super(parentShell, String.format(Messages.PlatformResourceDialog_locate_file, extension));
			this.extension = extension;
		}

		/**
		 * The extension is appended to a wildcard, so .ecore gives the pattern *.ecore and matches
		 * such files in any folder of the bundle.
		 */
		@Override
		protected final List<URI> available(Bundle bundle) {
			//@formatter:off
			return entries(bundle, "*" + extension) //$NON-NLS-1$
					.filter(Objects::nonNull)
					.collect(Collectors.toList());
			//@formatter:on
		}

	}

	public final static class FoldersWithFilesOfExension extends PlatformResourceDialog {

		private final String extension;

		public FoldersWithFilesOfExension(Shell parentShell, String extension) {
			super(parentShell, String.format(Messages.PlatformResourceDialog_locate_folder, extension));
			this.extension = extension;
		}

		@Override
		protected final List<URI> available(Bundle bundle) {
			// Each matching file is mapped to its folder, found by resolving "." against the file
			// URI, and duplicates are dropped in first-seen order. For example, a.ecore and
			// b.ecore under platform:/plugin/my.bundle/model/ give that folder once.
			return entries(bundle, "*" + extension).map(this::parent).distinct().toList(); //$NON-NLS-1$
		}

		private URI parent(URI ruri) {
			return ruri.resolve("."); //$NON-NLS-1$
		}

	}

}
