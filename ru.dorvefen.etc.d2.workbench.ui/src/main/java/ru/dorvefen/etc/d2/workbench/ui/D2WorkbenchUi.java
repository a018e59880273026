/*
 * Constant identities for this bundle's workbench contributions: a command category and command, a
 * common filter, navigator content, a perspective, a preference page and a view. Each is built
 * from the shared bundle qualifier plus a short local name, grouped by kind in nested interfaces.
 */
package ru.dorvefen.etc.d2.workbench.ui;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.ui.navigator.CommonFilterIdentity;
import ru.dorvefen.etc.ui.navigator.NavigatorContentIdentity;
import ru.dorvefen.etc.ui.workbench.PreferencePageIdentity;
import ru.dorvefen.etc.ui.workbench.commands.CommandCategoryIdentity;
import ru.dorvefen.etc.ui.workbench.commands.CommandIdentity;
import ru.dorvefen.etc.ui.workbench.perspectives.PerspectiveIdentity;
import ru.dorvefen.etc.ui.workbench.views.ViewIdentity;

public interface D2WorkbenchUi {

	/**
	 * Every identity below is built from this qualifier; as an interface field it is implicitly
	 * public static final, so it is created once when the interface initializes.
	 */
	BundleIdentity qualifier = new BundleIdentity("ru.dorvefen.etc.d2.workbench.ui"); //$NON-NLS-1$

	interface Commands {
		CommandCategoryIdentity general = new CommandCategoryIdentity(qualifier, "general"); //$NON-NLS-1$
		CommandIdentity install = new CommandIdentity(qualifier, "install"); //$NON-NLS-1$
	}

	interface CommonFilters {
		CommonFilterIdentity pattern = new CommonFilterIdentity(qualifier, "pattern"); //$NON-NLS-1$
	}

	interface NavigatorContents {
		NavigatorContentIdentity general = new NavigatorContentIdentity(qualifier, "general"); //$NON-NLS-1$
	}

	interface Perspectives {
		PerspectiveIdentity general = new PerspectiveIdentity(qualifier, "general"); //$NON-NLS-1$
	}

	interface PreferencePages {
		PreferencePageIdentity general = new PreferencePageIdentity(qualifier, "general"); //$NON-NLS-1$
	}

	interface Views {
		ViewIdentity browser = new ViewIdentity(qualifier, "browser"); //$NON-NLS-1$
	}
}
