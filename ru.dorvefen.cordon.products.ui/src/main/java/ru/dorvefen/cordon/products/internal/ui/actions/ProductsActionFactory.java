/*
 * Offers a single key-generation action, through an OSGi component implementing
 * CordonActionFactory, whenever the given selection yields at least one ProductVersion. For any
 * other selection it offers nothing.
 */
package ru.dorvefen.cordon.products.internal.ui.actions;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.passage.lic.products.model.api.ProductVersion;
import org.osgi.service.component.annotations.Component;

import ru.dorvefen.cordon.jface.actions.CordonActionFactory;
import ru.dorvefen.etc.jface.selection.FilteredSelection;

@Component
public final class ProductsActionFactory implements CordonActionFactory {

	@Override
	public String section() {
		return "30-generate-keys";//$NON-NLS-1$
	}

	@Override
	public List<Action> actions(ISelection selection) {
		// Any non-empty result of filtering the selection by ProductVersion is enough, so other
		// selected elements do not suppress the action.
		if (forProductVersion(selection)) {
			return List.of(generateKeys());
		}
		return Collections.emptyList();
	}

	private BaseAction generateKeys() {
		// Each call builds a new action instance bound to this command id.
		return new BaseAction("ru.dorvefen.cordon.products.ui.commands.command.generate.keys", "public-and-private");//$NON-NLS-1$//$NON-NLS-2$
	}

	private boolean forProductVersion(ISelection selection) {
		return !new FilteredSelection(selection, ProductVersion.class).get().isEmpty();
	}

}
