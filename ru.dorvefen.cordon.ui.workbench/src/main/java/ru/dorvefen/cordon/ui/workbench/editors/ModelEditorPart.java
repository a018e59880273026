/*
 * Loads a workspace model file into an EMF editing domain taken from the workbench's
 * DomainRegistryAccess service and shows it as a tree, or as read-only text of the load diagnostic
 * when loading ended in an error. init must run first: it sets the domain, resource, diagnostic
 * and adapter factory that every later method reads. The part listens to the domain's command
 * stack, and each dirty, clean or saved event refreshes undo and redo and the dirty flag. isDirty
 * and doSave ask the stack which resource URIs commands touched. Subclasses supply the domain
 * name, file extension, diagnostic source and model adapter factories.
 */
package ru.dorvefen.cordon.ui.workbench.editors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.ui.viewer.IViewerProvider;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.IDialogSettingsProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.ShowInContext;
import org.eclipse.ui.views.properties.IPropertySheetPage;

import ru.dorvefen.cordon.api.emf.DomainRegistryAccess;
import ru.dorvefen.cordon.ui.internal.workbench.Messages;
import ru.dorvefen.etc.emf.edit.command.Change;
import ru.dorvefen.etc.emf.edit.command.ModificationListener;
import ru.dorvefen.etc.emf.edit.domain.EtcEditingDomain;
import ru.dorvefen.etc.ui.workbench.BundleDialogSettings;
import ru.dorvefen.etc.ui.workbench.WithEditableContent;
import ru.dorvefen.etc.ui.workbench.actions.UndoRedoActions;
import ru.dorvefen.etc.ui.workbench.views.properties.PartPropertyPages;
import ru.dorvefen.etc.ui.workbench.views.properties.PropertyPageSupport;

/**
 * Edits one model file of a licensing domain as a tree, in the editing domain that the domain's
 * registry shares with the explorer. A file that does not load shows its diagnostic instead.
 */
public abstract class ModelEditorPart extends EditorPart
		implements WithEditableContent, IViewerProvider, IMenuListener, ModificationListener {

	/**
	 * Hide the elements they reject; subclasses add to them in their constructors.
	 */
	protected final List<ViewerFilter> filters = new ArrayList<>();

	/**
	 * Its log records save failures before the error dialog is shown.
	 */
	private final Plugin plugin;
	/**
	 * Creates the Properties page that getAdapter hands out; disposed with the part.
	 */
	private final PartPropertyPages properties = new PropertyPageSupport(this);
	/**
	 * Built from the runtime class, so each concrete editor gets settings keyed by its own class
	 * rather than this one.
	 */
	private final IDialogSettingsProvider settings = new BundleDialogSettings(getClass()).get();
	/**
	 * Activated in contribute and refreshed by modified after every command stack event.
	 */
	private final UndoRedoActions undoRedo = new UndoRedoActions();
	/**
	 * Shared with other parts that use the same registry; stays null if init throws before
	 * resolving it, which dispose checks.
	 */
	private EtcEditingDomain domain;
	private ComposedAdapterFactory factory;
	/**
	 * Null when loading threw and the resource set holds no resource for the URI.
	 */
	private Resource resource;
	/**
	 * ERROR, WARNING or the OK instance, fixed once by load.
	 */
	private Diagnostic diagnostic;
	/**
	 * createPartControl creates exactly one of viewer and problems; the other stays null.
	 */
	private TreeViewer viewer;
	private Control problems;

	protected ModelEditorPart(Plugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Site and input are set before load, because analyze reads getEditorInput when loading
		// fails without leaving a resource.
		setSite(site);
		setInputWithNotify(input);
		setPartName(input.getName());
		// An input that does not adapt to a workspace file, such as an external file, makes
		// opening fail.
		IFile file = Optional.ofNullable(Adapters.adapt(input, IFile.class))
				.orElseThrow(() -> new PartInitException(NLS.bind(Messages.ModelEditorPart_e_not_a_file, input.getName())));
		// A missing service, a registry that provides no editing domain, or an editing domain that
		// is not an EtcEditingDomain all end in the same PartInitException.
		domain = Optional.ofNullable(PlatformUI.getWorkbench().getService(DomainRegistryAccess.class))
				.map(access -> access.getDomainRegistry(domainName(), fileExtension()))
				.filter(IEditingDomainProvider.class::isInstance)
				.map(registry -> ((IEditingDomainProvider) registry).getEditingDomain())
				.filter(EtcEditingDomain.class::isInstance)
				.map(EtcEditingDomain.class::cast)
				.orElseThrow(() -> new PartInitException(NLS.bind(Messages.ModelEditorPart_e_no_domain, domainName(), fileExtension())));
		// Needs domain set just above, since load reads its resource set.
		load(URI.createPlatformResourceURI(file.getFullPath().toString(), true));
		// ComposedAdapterFactory uses the first factory that supports a type, so the resource
		// factory comes first and the reflective one last, covering only objects none before it
		// handles.
		factory = new ComposedAdapterFactory();
		factory.addAdapterFactory(new ResourceItemProviderAdapterFactory());
		addDomainAdapterFactories(factory);
		factory.addAdapterFactory(new ReflectiveItemProviderAdapterFactory());
		// Removed again in dispose.
		domain.getCommandStack().addModificationListener(this);
	}

	/**
	 * The domain may hold the file already (the explorer or another editor loaded it); a load
	 * failure leaves the resource in the domain with its errors, as EMF does.
	 */
	private void load(URI uri) {
		Exception exception = null;
		try {
			// Loading may throw, for example on a parse error; demand load only happens if the set
			// does not hold the resource already.
			resource = domain.getResourceSet().getResource(uri, true);
		} catch (RuntimeException e) {
			exception = e;
			// Looks up without loading, returning whatever the failed load left in the set, or
			// null.
			resource = domain.getResourceSet().getResource(uri, false);
		}
		// createPartControl and dispose both decide on this result.
		diagnostic = analyze(exception);
	}

	private Diagnostic analyze(Exception exception) {
		// Errors outrank warnings: a resource with one error and three warnings gives ERROR.
		boolean errors = resource != null && !resource.getErrors().isEmpty();
		if (errors || resource != null && !resource.getWarnings().isEmpty()) {
			// The data is the exception when there is one, else the resource itself.
			BasicDiagnostic basic = new BasicDiagnostic(errors ? Diagnostic.ERROR : Diagnostic.WARNING,
					diagnosticSource(), 0, NLS.bind(Messages.ModelEditorPart_e_load, resource.getURI()),
					new Object[] { exception == null ? resource : exception });
			// Adds one child per resource error and warning, so a resource with two warnings gives
			// a WARNING diagnostic with two children.
			basic.merge(EcoreUtil.computeDiagnostic(resource, true));
			return basic;
		}
		// Reached when loading threw but left no resource, or a resource with no errors or
		// warnings.
		if (exception != null) {
			return new BasicDiagnostic(Diagnostic.ERROR, diagnosticSource(), 0,
					NLS.bind(Messages.ModelEditorPart_e_load, getEditorInput().getName()), new Object[] { exception });
		}
		return Diagnostic.OK_INSTANCE;
	}

	@Override
	public void createPartControl(Composite parent) {
		// Only ERROR hides the tree; a resource with just warnings is still edited.
		if (diagnostic.getSeverity() == Diagnostic.ERROR) {
			problems = createProblemsControl(parent);
			return;
		}
		viewer = new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.setContentProvider(new AdapterFactoryContentProvider(factory));
		viewer.setLabelProvider(new AdapterFactoryLabelProvider(factory));
		// Copies the list now, so filters added after this call are not applied.
		viewer.setFilters(filters.toArray(ViewerFilter[]::new));
		viewer.setInput(resource);
		// Opens the resource node and its root objects.
		viewer.expandToLevel(2);
		// Lets the Properties view and the contributor follow the tree's selection.
		getSite().setSelectionProvider(viewer);
		MenuManager menu = new MenuManager("#PopUp"); //$NON-NLS-1$
		// The menu is emptied each time it opens, so menuAboutToShow fills it afresh.
		menu.setRemoveAllWhenShown(true);
		menu.addMenuListener(this);
		viewer.getControl().setMenu(menu.createContextMenu(viewer.getControl()));
		// Registering lets other plug-ins contribute to the menu for this viewer.
		getSite().registerContextMenu(menu, viewer);
	}

	private Control createProblemsControl(Composite parent) {
		StringBuilder text = new StringBuilder(diagnostic.getMessage());
		diagnostic.getChildren().forEach(child -> text.append('\n').append(child.getMessage()));
		// The exception's message is added only when no children exist, so a load that threw
		// without leaving a resource shows two lines: the load message and the exception message.
		if (diagnostic.getChildren().isEmpty() && diagnostic.getException() != null) {
			text.append('\n').append(diagnostic.getException().getMessage());
		}
		Text control = new Text(parent, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.V_SCROLL);
		control.setText(text.toString());
		return control;
	}

	/**
	 * The contributor fills the context menu: edit actions, New Child and New Sibling.
	 */
	@Override
	public void menuAboutToShow(IMenuManager menu) {
		// A contributor that is not an IMenuListener adds nothing here.
		if (getEditorSite().getActionBarContributor() instanceof IMenuListener contributor) {
			contributor.menuAboutToShow(menu);
		}
	}

	@Override
	public void setFocus() {
		// Focus goes to the tree when it exists, otherwise to the problems text.
		Optional.ofNullable(viewer).map(Viewer::getControl).orElse(problems).setFocus();
	}

	@Override
	public boolean isDirty() {
		// Without a resource the part is never dirty.
		return resource != null && domain.getCommandStack().affected(resource.getURI());
	}

	/**
	 * Saves this file and every other file of the domain the commands since the last save touched,
	 * as the domain's command stack keeps one save point for them all.
	 */
	@Override
	public void doSave(IProgressMonitor monitor) {
		// Iterates a copy, so changes to the set's resource list while saving do not disturb the
		// loop.
		List<Resource> resources = new ArrayList<>(domain.getResourceSet().getResources());
		try {
			for (Resource each : resources) {
				// This editor's own file is saved even when no command touched it.
				if (each == resource || domain.getCommandStack().affected(each.getURI())) {
					each.save(null);
				}
			}
			// Reached only when every save succeeded; after an IOException the save point stays,
			// so the stack still reports the files as affected, although files written before the
			// failure are on disk.
			domain.getCommandStack().saveIsDone();
		} catch (IOException e) {
			plugin.getLog().error(e.getMessage(), e);
			MessageDialog.openError(getSite().getShell(), getPartName(), NLS.bind(Messages.ModelEditorPart_e_save, e.getMessage()));
		}
		// Fired after success and failure alike, so the dirty flag is re-read either way.
		firePropertyChange(PROP_DIRTY);
	}

	@Override
	public void doSaveAs() {
		// not allowed
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	public Viewer getViewer() {
		// Null when the problems text is shown instead of the tree.
		return viewer;
	}

	@Override
	public EtcEditingDomain getEditingDomain() {
		return domain;
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		if (IPropertySheetPage.class.equals(adapter)) {
			return adapter.cast(properties.create());
		}
		return super.getAdapter(adapter);
	}

	@Override
	public boolean show(ShowInContext context) {
		// With the problems text shown there is no tree to select in.
		if (viewer == null || context.getSelection() == null) {
			return false;
		}
		// true also scrolls the selection into view.
		viewer.setSelection(context.getSelection(), true);
		return true;
	}

	/**
	 * The Properties view's page gets undo and redo on this editor's domain.
	 */
	@Override
	public void contribute(Object source, IActionBars actionBars) {
		// Binds undo and redo to this editor before sharing them into the given action bars.
		undoRedo.activate(this);
		undoRedo.share(actionBars);
	}

	@Override
	public IDialogSettings getDialogSettings() {
		return settings.getDialogSettings();
	}

	@Override
	public IDialogSettings loadDialogSettings() {
		return settings.loadDialogSettings();
	}

	@Override
	public void saveDialogSettings() {
		settings.saveDialogSettings();
	}

	@Override
	public void dirty(Collection<Change> changes) {
		// dirty, clean and saved events all take the same path.
		modified();
	}

	@Override
	public void clean(Collection<Change> changes) {
		modified();
	}

	@Override
	public void saved(Collection<Resource> resources) {
		modified();
	}

	private void modified() {
		// Refreshes undo and redo for this editor's domain, then makes the workbench re-read
		// isDirty.
		undoRedo.update(this);
		firePropertyChange(PROP_DIRTY);
	}

	/**
	 * A file that failed to load leaves the domain, so that opening it again reads it anew.
	 */
	@Override
	public void dispose() {
		// domain is null when init failed before resolving it.
		if (domain != null) {
			domain.getCommandStack().removeModificationListener(this);
			// A resource that loaded only with warnings stays in the shared domain for other
			// parts.
			if (resource != null && diagnostic.getSeverity() == Diagnostic.ERROR) {
				resource.unload();
				domain.getResourceSet().getResources().remove(resource);
			}
		}
		// The factory is null when init failed before creating it.
		Optional.ofNullable(factory).ifPresent(ComposedAdapterFactory::dispose);
		properties.dispose();
		super.dispose();
	}

	/**
	 * The factories added here sit between the resource and reflective factories, so they take
	 * precedence over the reflective one.
	 */
	protected abstract void addDomainAdapterFactories(ComposedAdapterFactory composed);

	/**
	 * The source of the diagnostic a file that does not load shows.
	 */
	protected abstract String diagnosticSource();

	/**
	 * The name of the domain whose registry's editing domain holds the file.
	 */
	protected abstract String domainName();

	/**
	 * The extension of the files this editor edits, without the dot.
	 */
	protected abstract String fileExtension();

}
