/*
 * Switches the workbench to a perspective by id and, on success, sets the window title from the
 * branding name and the perspective's localized label.
 */
package ru.dorvefen.etc.e4.ui;

import java.util.Optional;
import java.util.function.Consumer;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.basic.MWindow;
import org.eclipse.e4.ui.workbench.modeling.EPartService;
import org.eclipse.equinox.app.IApplicationContext;

public final class SwitchPerspective implements Consumer<String> {

	private final IEclipseContext context;

	public SwitchPerspective(IEclipseContext context) {
		this.context = context;
	}

	@Override
	public final void accept(String perspectiveId) {
		EPartService partService;
		// Without a part service in the context, nothing happens.
		if ((partService = context.get(EPartService.class)) == null) {
			return;
		}
		Optional<MPerspective> optional;
		// An empty result leaves the title unchanged.
		if ((optional = partService.switchPerspective(perspectiveId)).isPresent()) {
			String label = optional.get().getLocalizedLabel();
			IApplicationContext applicationContext;
			// The switch has already happened here, so a missing application context skips only
			// the title update.
			if ((applicationContext = context.get(IApplicationContext.class)) == null) {
				return;
			}
			// window title: "<branding name> - <perspective label>"
			String title = applicationContext.getBrandingName() + " - " + label; //$NON-NLS-1$
			context.get(MWindow.class).setLabel(title);
		}
	}

}
