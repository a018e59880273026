/*
 * Handles the generate-keys command. It takes one ProductVersion from the current structured
 * selection and checks the operator workspace keys for a key pair already registered under that
 * product identifier and version. If one exists it reports that; otherwise it asks the operator
 * product service to create keys and shows the returned status. The public generate method can
 * also be called directly with a version and shell, skipping the selection lookup.
 */
package ru.dorvefen.cordon.products.internal.ui.handlers;

import java.util.Optional;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.passage.lic.products.model.api.ProductVersion;
import org.eclipse.passage.loc.internal.api.OperatorGearSupplier;
import org.eclipse.passage.loc.internal.api.workspace.Keys;
import org.eclipse.passage.loc.internal.equinox.OperatorProductService;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

import ru.dorvefen.etc.jface.selection.FilteredSelection;

public final class GenerateKeysHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) {
		// When nothing selected is a ProductVersion the command quietly does nothing; null is
		// returned either way.
		Optional<ProductVersion> version = productVersion(event);
		if (version.isEmpty()) {
			return null;
		}
		generate(version.get(), shell(event));
		return null;
	}

	public void generate(ProductVersion version, Shell shell) {
		// The existence check runs first, so createProductKeys is never called for a version that
		// already has a registered pair.
		if (keysExist(version)) {
			reportExistingKeys(shell, version);
		} else {
			reportResult(shell, generate(version));
		}
	}

	private void reportExistingKeys(Shell shell, ProductVersion version) {
		MessageDialog.openInformation(shell, "Keys already generated", //$NON-NLS-1$
				String.format("Product Version %s:%s has registered Key Pair already", //$NON-NLS-1$
						version.getProduct().getName(), version.getVersion()));
	}

	private void reportResult(Shell shell, IStatus status) {
		// Only OK severity counts as success; warning, cancel and error statuses all open the
		// error dialog with the status details.
		if (status.isOK()) {
			String message = status.getMessage();
			MessageDialog.openInformation(shell, "Key Pair has been generated successfully", message); //$NON-NLS-1$
		} else {
			ErrorDialog.openError(shell, "Generation failed", "Key Pair generation failed", status); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	private IStatus generate(ProductVersion version) {
		// The service is fetched from the workbench on every call rather than cached.
		return PlatformUI.getWorkbench().getService(OperatorProductService.class).createProductKeys(version);
	}

	private Shell shell(ExecutionEvent event) {
		return HandlerUtil.getActiveShell(event);
	}
	
	private boolean keysExist(ProductVersion version) {
		// Lookup is by product identifier plus version string, not by the version object itself.
		return keysService().existing(version.getProduct().getIdentifier(), version.getVersion()).isPresent();
	}

	private Keys keysService() {
		return PlatformUI.getWorkbench().getService(OperatorGearSupplier.class).gear().workspace().keys();
	}

	private Optional<ProductVersion> productVersion(ExecutionEvent event) {
		// With several versions selected, findAny picks one of them, so one version is processed
		// per invocation.
		return new FilteredSelection(HandlerUtil.getCurrentStructuredSelection(event), ProductVersion.class).get()
				.stream().findAny();
	}

}
