package ru.dorvefen.cordon.ui.internal.navigator;

import java.util.List;
import java.util.Optional;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.widgets.Composite;

import ru.dorvefen.etc.emf.edit.domain.CreateEditingDomain;
import ru.dorvefen.etc.emf.edit.domain.EtcEditingDomain;
import ru.dorvefen.etc.emf.edit.domain.FindEditingDomain;
import ru.dorvefen.etc.ui.navigator.CommonExplorer;
import ru.dorvefen.etc.ui.navigator.CommonFilterIdentity;
import ru.dorvefen.etc.ui.navigator.controls.GuideButtons;
import ru.dorvefen.etc.ui.workbench.actions.ActionBarContributor;
import ru.dorvefen.etc.ui.workspace.UiWorkspace;
import ru.dorvefen.etc.ui.workspace.actions.ImportAction;

/**
 * The Licensing Explorer view: LicensingExplorer's workspace tree, pattern filter and Import guide
 * on the fuller CommonExplorer, with LicensingActionBars for undo and redo.
 */
public final class LicensingCommonExplorer extends CommonExplorer {

	private ActionBarContributor bars;
	private EtcEditingDomain none;

	@Override
	protected Object getInitialInput() {
		return ResourcesPlugin.getWorkspace().getRoot();
	}

	@Override
	protected CommonFilterIdentity patternFilter() {
		return UiWorkspace.CommonFilters.pattern;
	}

	@Override
	protected Composite creatGuideComposite(Composite parent) {
		return new GuideButtons(List.of(new ImportAction())).create(parent);
	}

	@Override
	protected void activated() {
		bars.withContent(this);
	}

	@Override
	protected ActionBarContributor createActionBarContributor() {
		// called by CommonExplorer's constructor, before the fields of this class are initialized
		return bars = new LicensingActionBars();
	}

	/**
	 * The domain of the first selected model element; an empty domain of its own while there is
	 * none.
	 */
	@Override
	public EtcEditingDomain getEditingDomain() {
		return Optional.ofNullable(getCommonViewer()) //
				.map(viewer -> viewer.getStructuredSelection().getFirstElement()) //
				.flatMap(first -> new FindEditingDomain(first).get()) //
				.orElseGet(this::none);
	}

	private EtcEditingDomain none() {
		if (none == null) {
			none = new CreateEditingDomain().get();
		}
		return none;
	}

}
