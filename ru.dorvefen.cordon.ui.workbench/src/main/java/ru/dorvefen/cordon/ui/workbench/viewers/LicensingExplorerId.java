package ru.dorvefen.cordon.ui.workbench.viewers;

import java.util.function.Supplier;

import ru.dorvefen.cordon.ui.workbench.CordonUiWorkbench;
import ru.dorvefen.etc.ui.workbench.views.ViewIdentity;

/**
 * The view id of the Licensing Explorer: the plugin.xml view and its navigator viewer use the same
 * value.
 */
public final class LicensingExplorerId implements Supplier<String> {

	@Override
	public String get() {
		// "ru.dorvefen.cordon.ui.workbench.views.view.explorer"
		return new ViewIdentity(CordonUiWorkbench.qualifier, "explorer").id(); //$NON-NLS-1$
	}

}
