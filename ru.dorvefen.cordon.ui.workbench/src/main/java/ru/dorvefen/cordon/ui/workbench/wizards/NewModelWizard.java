/*
 * Lets the user pick an open project whose name ends with the suffix and type a file name, then
 * creates project/folder/name.extension holding the subclass's root object and opens it in an
 * editor. init records the project of the first selected element so the page can preselect it. The
 * page re-validates on every change and is complete only with a project chosen, a non-blank name
 * and no existing file, which performFinish relies on. The file is saved from a fresh resource
 * set, so the editor that opens it reads it from disk.
 */
package ru.dorvefen.cordon.ui.workbench.wizards;

import java.io.IOException;
import java.util.Arrays;
import java.util.Optional;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.ide.IDE;

import ru.dorvefen.cordon.ui.internal.workbench.Messages;

/**
 * Creates a model file with its root object in a folder of a licensing project ("x-meta" or
 * "x-data", as the layout wants it for the domain) and opens it in its editor.
 */
public abstract class NewModelWizard extends Wizard implements INewWizard {

	private final String extension;
	private final String suffix;
	private final String folder;
	private IWorkbench workbench;
	/**
	 * Empty when nothing is selected or the first element does not adapt to a resource.
	 */
	private Optional<IProject> selected = Optional.empty();
	private Page page;

	/**
	 * @param extension of the model file, without the dot
	 * @param suffix    of the projects the file goes to
	 * @param folder    of the project the file goes to
	 */
	protected NewModelWizard(String title, String extension, String suffix, String folder) {
		this.extension = extension;
		this.suffix = suffix;
		this.folder = folder;
		setWindowTitle(title);
	}

	@Override
	public final void init(IWorkbench bench, IStructuredSelection selection) {
		this.workbench = bench;
		selected = Optional.ofNullable(selection.getFirstElement())
				.map(element -> Adapters.adapt(element, IResource.class))
				.map(IResource::getProject);
	}

	@Override
	public final void addPages() {
		page = new Page();
		addPage(page);
	}

	@Override
	public final boolean performFinish() {
		// Built from the page's current fields; finishing is enabled only once validate accepted
		// them.
		IFile file = page.file();
		try {
			// file() always makes the file through getFolder, so its parent is a folder.
			IFolder container = (IFolder) file.getParent();
			if (!container.exists()) {
				// Creates only the folder itself; its project exists, as the combo lists open
				// projects only.
				container.create(true, true, null);
			}
			// A throwaway resource set, not an editing domain; the resource factory is chosen by
			// the URI's extension.
			Resource model = new ResourceSetImpl()
					.createResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true));
			// The root takes the trimmed file name typed on the page.
			model.getContents().add(root(page.name()));
			model.save(null);
			IDE.openEditor(workbench.getActiveWorkbenchWindow().getActivePage(), file);
			return true;
		} catch (CoreException | IOException e) {
			// The wizard stays open with the message, since false cancels the finish.
			page.setErrorMessage(NLS.bind(Messages.NewModelWizard_e_create, file.getFullPath(), e.getMessage()));
			return false;
		}
	}

	/**
	 * The root object of the new file, named after it.
	 */
	protected abstract EObject root(String name);

	private final class Page extends WizardPage {

		private Combo project;
		private Text name;

		Page() {
			super("model"); //$NON-NLS-1$
			// The page takes the wizard's window title.
			setTitle(getWindowTitle());
			setDescription(NLS.bind(Messages.NewModelWizardPage_description, folder));
		}

		@Override
		public void createControl(Composite parent) {
			Composite composite = new Composite(parent, SWT.NONE);
			GridLayoutFactory.swtDefaults().numColumns(2).applyTo(composite);
			new Label(composite, SWT.NONE).setText(Messages.NewModelWizardPage_label_project);
			project = new Combo(composite, SWT.READ_ONLY);
			GridDataFactory.fillDefaults().grab(true, false).applyTo(project);
			// Only open projects whose names end with the suffix; with suffix "-data", "demo-data"
			// is listed and "demo-meta" is not.
			String[] names = Arrays.stream(ResourcesPlugin.getWorkspace().getRoot().getProjects())
					.filter(IProject::isOpen)
					.map(IProject::getName)
					.filter(candidate -> candidate.endsWith(suffix))
					.toArray(String[]::new);
			project.setItems(names);
			// indexOf gives -1 when nothing was selected or the selected project is not listed, so
			// the first entry is picked; with an empty list nothing gets selected and validate
			// reports the missing project.
			project.select(Math.max(0, Arrays.asList(names).indexOf(selected.map(IProject::getName).orElse("")))); //$NON-NLS-1$
			new Label(composite, SWT.NONE).setText(Messages.NewModelWizardPage_label_file);
			name = new Text(composite, SWT.BORDER);
			GridDataFactory.fillDefaults().grab(true, false).applyTo(name);
			// The name field starts with the folder's name.
			name.setText(folder);
			project.addModifyListener(e -> validate());
			name.addModifyListener(e -> validate());
			setControl(composite);
			// Runs once at creation, so Finish starts disabled when any check fails.
			validate();
		}

		private void validate() {
			String error = null;
			// Checks run in order and the first failure is the one shown.
			if (project.getSelectionIndex() < 0) {
				error = NLS.bind(Messages.NewModelWizardPage_e_project, suffix);
			} else if (name().isEmpty()) {
				error = Messages.NewModelWizardPage_e_file;
			} else if (file().exists()) {
				error = NLS.bind(Messages.NewModelWizardPage_e_exists, file().getFullPath());
			}
			setErrorMessage(error);
			setPageComplete(error == null);
		}

		String name() {
			// Trimmed, so a name of blanks counts as empty.
			return name.getText().trim();
		}

		IFile file() {
			// Example: project "demo-data", folder "users" and name " alice " give
			// demo-data/users/alice followed by a dot and the extension.
			return ResourcesPlugin.getWorkspace().getRoot().getProject(project.getText()).getFolder(folder)
					.getFile(name() + '.' + extension);
		}

	}

}
