/*
 * Sets up the Eclipse workbench: every window gets a CordonWindowAdvisor, the first window opens
 * the dashboard perspective, and the IDE adapters are registered at startup.
 */
package ru.dorvefen.cordon.ui.internal.application;

import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;
import org.eclipse.ui.ide.IDE;

import ru.dorvefen.cordon.ui.workbench.CordonUiWorkbench;

public final class CordonWorkbenchAdvisor extends WorkbenchAdvisor {

	@Override
	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		return new CordonWindowAdvisor(configurer);
	}

	@Override
	public String getInitialWindowPerspectiveId() {
		return CordonUiWorkbench.Perspectives.dashboard.id();
	}

	@Override
	public void preStartup() {
		// Registers the IDE adapters before the inherited startup steps run.
		IDE.registerAdapters();
		super.preStartup();
	}

}
