/*
 * Smoke tests of the Cordon product running in the workbench: its product and application, the
 * perspective the workbench advisor names first, and the menu bar. For the menu bar, the window
 * advisor's action bar advisor fills a detached MenuManager. An editor contributor then adds its
 * own menu to that bar. Interfaces the advisor needs are faked with proxies that answer only named
 * methods.
 */
package ru.dorvefen.tests.start;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProduct;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.RetargetAction;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.junit.jupiter.api.Test;

import ru.dorvefen.cordon.ui.internal.application.CordonWindowAdvisor;
import ru.dorvefen.cordon.ui.internal.application.CordonWorkbenchAdvisor;
import ru.dorvefen.cordon.ui.workbench.actions.BaseActionBarContributor;
import ru.dorvefen.cordon.ui.workbench.viewers.LicensingExplorerId;

/** The Cordon product, its window's first perspective and the menu bar its editors' contributors fill. */
final class CordonWindowTest {

	/**
	 * Taken per test instance; the tests need a running workbench with an active window.
	 */
	private final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();

	@Test
	void productRunsTheCordonApplication() {
		IProduct product = Platform.getProduct();
		assertEquals("Cordon", product.getName()); //$NON-NLS-1$
		// The product's application id must resolve to an extension of the applications point.
		assertNotNull(Platform.getExtensionRegistry().getExtension("org.eclipse.core.runtime.applications", //$NON-NLS-1$
				product.getApplication()));
	}

	@Test
	void dashboardShowsExplorerPropertiesAndEditorArea() {
		IWorkbenchPage page = window.getActivePage();
		// The current perspective is kept so the finally block can return to it after closing the
		// dashboard.
		IPerspectiveDescriptor before = page.getPerspective();
		IPerspectiveDescriptor dashboard = PlatformUI.getWorkbench().getPerspectiveRegistry()
				.findPerspectiveWithId(new CordonWorkbenchAdvisor().getInitialWindowPerspectiveId());
		page.setPerspective(dashboard);
		try {
			assertNotNull(page.findView(new LicensingExplorerId().get()));
			assertNotNull(page.findView(IPageLayout.ID_PROP_SHEET));
			assertTrue(page.isEditorAreaVisible());
		} finally {
			page.closePerspective(dashboard, false, false);
			page.setPerspective(before);
		}
	}

	@Test
	void menuBarTakesEditorContributions() {
		MenuManager bar = new MenuManager();
		// The fake window configurer answers only getWindow with the active window; every other
		// method gets null.
		IWorkbenchWindowConfigurer windowConfigurer = fake(IWorkbenchWindowConfigurer.class, Map.of("getWindow", window)); //$NON-NLS-1$
		IActionBarConfigurer bars = fake(IActionBarConfigurer.class,
				Map.of("getMenuManager", bar, "getWindowConfigurer", windowConfigurer)); //$NON-NLS-1$ //$NON-NLS-2$
		ActionBarAdvisor advisor = new CordonWindowAdvisor(windowConfigurer).createActionBarAdvisor(bars);
		// A minimal contributor whose submenu has the id "model"; its toolbar part is left empty.
		BaseActionBarContributor contributor = new BaseActionBarContributor() {
			@Override
			protected void completeToolbar(IToolBarManager toolBarManager) {
				// nothing
			}

			@Override
			protected IMenuManager createSubMenu() {
				return new MenuManager("Model", "model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		};
		try {
			// Filling only the menu bar goes through the fake configurer's getMenuManager into the
			// detached bar.
			advisor.fillActionBars(ActionBarAdvisor.FILL_MENU_BAR);
			IMenuManager edit = bar.findMenuUsingPath("edit"); //$NON-NLS-1$
			// Each of the six edit actions must be a RetargetAction, so the active part supplies
			// its handler.
			for (ActionFactory factory : List.of(ActionFactory.UNDO, ActionFactory.REDO, ActionFactory.CUT,
					ActionFactory.COPY, ActionFactory.PASTE, ActionFactory.DELETE)) {
				assertInstanceOf(RetargetAction.class,
						((ActionContributionItem) edit.find(factory.getId())).getAction());
			}
			contributor.contributeToMenu(bar);
			List<String> ids = List.of(bar.getItems()).stream().map(IContributionItem::getId).toList();
			// The contributor's menu is placed directly before "additions" and after the edit
			// menu.
			assertEquals(ids.indexOf("additions") - 1, ids.indexOf("model")); //$NON-NLS-1$ //$NON-NLS-2$
			assertTrue(ids.indexOf("edit") < ids.indexOf("model")); //$NON-NLS-1$ //$NON-NLS-2$
			// The contributed menu carries a "ui-actions" item.
			assertNotNull(bar.findMenuUsingPath("model").find("ui-actions")); //$NON-NLS-1$ //$NON-NLS-2$
		} finally {
			// Both are disposed in finally so their listeners do not stay on the real workbench
			// window.
			contributor.dispose();
			advisor.dispose();
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T fake(Class<T> type, Map<String, Object> answers) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> answers.get(method.getName()));
	}
}
