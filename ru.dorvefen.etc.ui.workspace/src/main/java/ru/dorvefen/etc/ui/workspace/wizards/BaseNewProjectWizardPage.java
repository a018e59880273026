/*
 * Builds a new-project wizard page: a project name field above the IDE project contents location
 * area, followed by any controls a subclass adds. Each name change, whether typed or pushed from
 * state, goes to the location area first so its default path follows the name. The page is then
 * re-checked and the trimmed name is written into the shared state. Validation rejects an empty
 * name, a name the workspace refuses or an existing project before it asks the location area for
 * its own error. Subclass checks follow. contribute copies the final name into the state, and the
 * location too, but only when it is not the default.
 */
package ru.dorvefen.etc.ui.workspace.wizards;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.util.BidiUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.internal.ide.dialogs.ProjectContentsLocationArea;

import ru.dorvefen.etc.equinox.common.checks.Check;
import ru.dorvefen.etc.equinox.common.checks.CheckResult;
import ru.dorvefen.etc.jface.wizards.BaseWizardPage;
import ru.dorvefen.etc.workspace.core.operations.StateProjectCreate;

public abstract class BaseNewProjectWizardPage<S extends StateProjectCreate> extends BaseWizardPage<S> {

	/**
	 * Created in the constructor, but its area exists only after createPageContent, so the
	 * location getters and useDefaults need the page content built first.
	 */
	private final Location location;
	private Text name;
	/**
	 * Set by the first key release in the name field; from then on, names pushed from state are
	 * ignored so they cannot overwrite what the user typed.
	 */
	private boolean manually;

	public BaseNewProjectWizardPage(String id, S state) {
		this(id, state, Optional.empty());
	}

	public BaseNewProjectWizardPage(String id, S state, String initialName) {
		this(id, state, Optional.of(initialName));
	}

	public BaseNewProjectWizardPage(String id, S state, Optional<String> initialName) {
		super(id, state);
		location = new Location(initialName);
		// prompt() runs inside the constructor, before subclass fields are assigned, so an
		// override must not read its own fields.
		setDescription(prompt());
	}

	@Override
	protected final void createPageContent(Composite parent) {
		installProjectNamePanel(parent);
		location.create(parent);

		createOtherControls(parent);
	}

	@Override
	protected final void setupUserAssitance() {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(),
				"org.eclipse.ui.ide.new_project_wizard_page_context");
	}

	protected abstract void createOtherControls(Composite workArea);

	protected abstract List<Check> checkOtherControls();

	/**
	 * Reads the name field and the location area, so it needs createPageContent to have run. With
	 * the default location nothing is installed and the state keeps its own default.
	 */
	public final void contribute() {
		state().installName(projectName());
		if (!useDefaults()) {
			state().installLocation(locationURI());
		}
		contributeOtherControls();
	}

	protected abstract void contributeOtherControls();

	protected final IPath locationPath() {
		return new Path(location.getProjectLocation());
	}

	protected final URI locationURI() {
		return location.getProjectLocationURI();
	}

	private String projectName() {
		// Before the controls exist, the name falls back to the initial name, or to an empty
		// string if there is none.
		return name == null ? location.initialName.orElse("") : projectNameFieldValue();
	}

	private void installProjectNamePanel(Composite parent) {
		Composite projectGroup = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;
		projectGroup.setLayout(layout);
		projectGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label projectLabel = new Label(projectGroup, SWT.NONE);
		projectLabel.setText(IDEWorkbenchMessages.WizardNewProjectCreationPage_nameLabel);
		projectLabel.setFont(parent.getFont());

		name = new Text(projectGroup, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 250;
		name.setLayoutData(data);
		name.setFont(parent.getFont());
		location.bindText(name);
		// Only key releases count as user edits: setText in nameModifiedByState fires no key
		// event, so it never sets manually.
		name.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				nameModifiedByUser();
			}
		});
		BidiUtils.applyBidiProcessing(name, BidiUtils.BTD_DEFAULT);
	}

	private void nameModified() {
		// The location is updated before checkPage, so the location check sees the default path
		// for the new name.
		updateLocationForSelection();
		checkPage();
		state().installName(projectNameFieldValue());
	}

	void nameModifiedByUser() {
		manually = true;
		nameModified();
	}

	/**
	 * Needs the name field to exist, since it calls setText on it directly.
	 */
	protected final void nameModifiedByState(String value) {
		if (manually) {
			return;
		}
		name.setText(value);
		nameModified();
	}

	private String projectNameFieldValue() {
		// Trimmed, so "  demo " becomes "demo"; an empty string when the field is not yet created.
		return Optional.ofNullable(name).map(Text::getText).map(String::trim).orElse("");
	}

	private void updateLocationForSelection() {
		location.updateProjectName(projectNameFieldValue());
	}

	/**
	 * The first failing check decides the result: empty name, then the workspace naming rules (for
	 * example "a/b" fails because '/' is not allowed in a resource name), then an existing
	 * project, then the location area.
	 */
	private IStatus validateControls() {
		String projectFieldContents = projectNameFieldValue();
		if (projectFieldContents.isEmpty()) {
			return new Status(IStatus.ERROR, getClass(),
					IDEWorkbenchMessages.WizardNewProjectCreationPage_projectNameEmpty);
		}

		IStatus nameStatus = state().workspace().validateName(projectFieldContents, IResource.PROJECT);
		if (!nameStatus.isOK()) {
			return nameStatus;
		}

		if (state().workspace().getRoot().getProject(projectName()).exists()) {
			// For an existing project the error is also shown on the page directly, in addition to
			// the returned status.
			setErrorMessage(IDEWorkbenchMessages.WizardNewProjectCreationPage_projectExistsMessage);
			return new Status(IStatus.ERROR, getClass(),
					IDEWorkbenchMessages.WizardNewProjectCreationPage_projectExistsMessage);
		}

		// The area gets the project handle before checkLocation, so its check is made for this
		// project.
		location.setExistingProject(state().workspace().getRoot().getProject(projectNameFieldValue()));
		String locationError = location.checkLocation();
		if (locationError != null) {
			return new Status(IStatus.ERROR, getClass(), locationError);
		}
		return Status.OK_STATUS;
	}

	protected final CheckResult checks() {
		List<Check> checks = new ArrayList<>();
		// The page's own name and location check comes first; subclass checks are appended after
		// it.
		checks.add(new Check.Functional(this::validateControls));
		checks.addAll(checkOtherControls());
		return new CheckResult(checks);
	}

	@Override
	public final void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			// Needs createPageContent to have run, since name is null before that.
			name.setFocus();
		}
	}

	protected final boolean useDefaults() {
		return location.isDefault();
	}

	/**
	 * Wraps the location area. area stays null until create runs, so every method except bindText
	 * needs create to be called first.
	 */
	final class Location {

		final Optional<String> initialName;
		ProjectContentsLocationArea area;

		private Location(String initialName) {
			this(Optional.of(initialName));
		}

		private Location() {
			this(Optional.empty());
		}

		Location(Optional<String> initialName) {
			this.initialName = initialName;
		}

		void create(Composite composite) {
			area = new ProjectContentsLocationArea(errorReporter(), composite);
			// Pushes the pre-filled name so the default location path matches it from the start.
			initialName.ifPresent(this::updateProjectName);
			setButtonLayoutData(area.getBrowseButton());
		}

		private ErrorReporter errorReporter() {
			return new ErrorReporter();
		}

		private String checkLocation() {
			return area.checkValidLocation();
		}

		void bindText(Text text) {
			initialName.ifPresent(text::setText);
		}

		private boolean isDefault() {
			return area.isDefault();
		}

		private String getProjectLocation() {
			return area.getProjectLocation();
		}

		private URI getProjectLocationURI() {
			return area.getProjectLocationURI();
		}

		void updateProjectName(String name) {
			area.updateProjectName(name);
		}

		private void setExistingProject(IProject project) {
			area.setExistingProject(project);
		}
	}

	/**
	 * A warnings-only message is shown as information and clears any error; otherwise the message
	 * becomes the page error. A null message re-runs checkPage, so completeness then comes from
	 * all checks. Any non-null message, warning or error, marks the page incomplete.
	 */
	final class ErrorReporter implements ProjectContentsLocationArea.IErrorMessageReporter {

		@Override
		public final void reportError(String errorMessage, boolean warningsOnly) {
			if (warningsOnly) {
				setMessage(errorMessage, IMessageProvider.INFORMATION);
				setErrorMessage(null);
			} else {
				setErrorMessage(errorMessage);
			}
			if (errorMessage == null) {
				checkPage();
				return;
			}
			setPageComplete(false);
		}
	}
}
