/*
 * Supplies the workbench dialog settings provider of the OSGi bundle that loaded the given class.
 * The bundle and its provider are looked up again on every get call.
 */
package ru.dorvefen.etc.ui.workbench;

import java.util.Objects;
import java.util.function.Supplier;

import org.eclipse.jface.dialogs.IDialogSettingsProvider;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.FrameworkUtil;

public final class BundleDialogSettings implements Supplier<IDialogSettingsProvider> {

	private final Class<?> clazz;

	public BundleDialogSettings(Class<?> clazz) {
		this.clazz = Objects.requireNonNull(clazz);
	}

	@Override
	public final IDialogSettingsProvider get() {
		return PlatformUI.getDialogSettingsProvider(FrameworkUtil.getBundle(clazz));
	}
}
