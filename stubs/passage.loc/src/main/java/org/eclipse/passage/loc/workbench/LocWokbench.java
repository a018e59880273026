// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.workbench;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Workbench helpers of the operator.
 */
public final class LocWokbench {

	private LocWokbench() {
	}

	/**
	 * Lets the user pick one of the input objects, labelled by their EMF item providers.
	 *
	 * @return the object picked, or null when cancelled
	 */
	public static <C> C selectClassifier(Shell shell, String classifier, String title, Iterable<? extends C> input,
			C initial, Class<C> type) {
		ComposedAdapterFactory factory = new ComposedAdapterFactory(
				ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
		try {
			ElementListSelectionDialog dialog = new ElementListSelectionDialog(shell, new LabelProvider() {
				@Override
				public String getText(Object element) {
					Object provider = factory.adapt(element, IItemLabelProvider.class);
					return provider instanceof IItemLabelProvider labels ? labels.getText(element)
							: super.getText(element);
				}
			});
			dialog.setTitle(title);
			dialog.setMessage(classifier);
			List<C> elements = new ArrayList<>();
			input.forEach(elements::add);
			dialog.setElements(elements.toArray());
			if (initial != null) {
				dialog.setInitialSelections(initial);
			}
			if (dialog.open() != Window.OK) {
				return null;
			}
			Object result = dialog.getFirstResult();
			return type.isInstance(result) ? type.cast(result) : null;
		} finally {
			factory.dispose();
		}
	}

}
