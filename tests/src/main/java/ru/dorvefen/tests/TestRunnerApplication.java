/*
 * Starts a workbench, and from postStartup queues runTests on the UI thread. runTests writes its
 * outcome into the result field, and the queued task then closes the workbench. Closing lets
 * createAndRunWorkbench return, so start can dispose the display and hand result back as the
 * application's exit value. start reads the field only after the workbench loop has ended, so the
 * value it returns is the one the queued task left there.
 */
package ru.dorvefen.tests;

import java.io.PrintWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.junit.jupiter.engine.JupiterTestEngine;
import org.junit.platform.engine.DiscoverySelector;
import org.junit.platform.engine.discovery.DiscoverySelectors;
import org.junit.platform.launcher.Launcher;
import org.junit.platform.launcher.core.LauncherConfig;
import org.junit.platform.launcher.core.LauncherDiscoveryRequestBuilder;
import org.junit.platform.launcher.core.LauncherFactory;
import org.junit.platform.launcher.listeners.SummaryGeneratingListener;
import org.junit.platform.launcher.listeners.TestExecutionSummary;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;

/**
 * Runs every *Test class of this bundle with JUnit Platform inside the running Equinox, on the UI thread of
 * a started workbench whose window shows an empty perspective. Bundle class loaders can't be scanned, so
 * classes are found with Bundle.findEntries and the Jupiter engine is named explicitly.
 */
public final class TestRunnerApplication implements IApplication {

	/**
	 * Stays 13, a non-zero exit value, unless runTests returns normally, so a run that throws
	 * still reports failure.
	 */
	private Object result = Integer.valueOf(13);

	@Override
	public Object start(IApplicationContext context) throws Exception {
		Display display = PlatformUI.createDisplay();
		try {
			PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				@Override
				public String getInitialWindowPerspectiveId() {
					return "ru.dorvefen.tests.perspective"; //$NON-NLS-1$
				}

				@Override
				public void postStartup() {
					// asyncExec defers the run until the event loop is turning, so the tests see a
					// started workbench with its window open.
					display.asyncExec(() -> {
						try {
							result = runTests();
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Closing sits outside the try so the workbench closes even after an
						// exception; otherwise createAndRunWorkbench would never return.
						PlatformUI.getWorkbench().close();
					});
				}
			});
		} finally {
			display.dispose();
		}
		return result;
	}

	private Object runTests() throws Exception {
		Bundle bundle = FrameworkUtil.getBundle(getClass());
		List<DiscoverySelector> selectors = new ArrayList<>();
		Enumeration<URL> entries = bundle.findEntries("/", "*Test.class", true); //$NON-NLS-1$ //$NON-NLS-2$
		while (entries != null && entries.hasMoreElements()) {
			String path = entries.nextElement().getPath();
			// The entry path starts with a slash and ends in .class, so
			// "/ru/dorvefen/tests/InstallationTest.class" becomes
			// "ru.dorvefen.tests.InstallationTest".
			String name = path.substring(1, path.length() - ".class".length()).replace('/', '.'); //$NON-NLS-1$
			selectors.add(DiscoverySelectors.selectClass(bundle.loadClass(name)));
		}
		// With every auto-registration off, nothing is picked up through ServiceLoader; only the
		// Jupiter engine named here runs.
		Launcher launcher = LauncherFactory.create(LauncherConfig.builder() //
				.enableTestEngineAutoRegistration(false) //
				.enableLauncherSessionListenerAutoRegistration(false) //
				.enableLauncherDiscoveryListenerAutoRegistration(false) //
				.enablePostDiscoveryFilterAutoRegistration(false) //
				.enableTestExecutionListenerAutoRegistration(false) //
				.addTestEngines(new JupiterTestEngine()) //
				.build());
		SummaryGeneratingListener listener = new SummaryGeneratingListener();
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		// Tests run with this bundle's class loader as the context loader, and the previous loader
		// is restored even if execution throws.
		Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
		try {
			launcher.execute(LauncherDiscoveryRequestBuilder.request().selectors(selectors).build(), listener);
		} finally {
			Thread.currentThread().setContextClassLoader(old);
		}
		TestExecutionSummary summary = listener.getSummary();
		PrintWriter out = new PrintWriter(System.out, true);
		// Each failure is printed with at most 20 stack-trace lines.
		summary.printFailuresTo(out, 20);
		out.println(summary.getTestsSucceededCount() + " passed, " + summary.getTotalFailureCount() + " failed"); //$NON-NLS-1$ //$NON-NLS-2$
		// A run that found no tests counts as failed, so a bundle whose scan finds nothing can't
		// pass.
		boolean ok = summary.getTestsFoundCount() > 0 && summary.getTotalFailureCount() == 0;
		return ok ? IApplication.EXIT_OK : Integer.valueOf(13);
	}

	@Override
	public void stop() {
		// runs to its end
	}
}
