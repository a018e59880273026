/*
 * Wraps the navigator's label provider with decoration and adds tooltips: an element adaptable to
 * IToolTipProvider supplies its own, otherwise the wrapped provider answers if it is an
 * IToolTipProvider, else null.
 */
package ru.dorvefen.etc.ui.navigator;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IToolTipProvider;
import org.eclipse.ui.internal.navigator.NavigatorDecoratingLabelProvider;

final class TooltipLabelProvider extends NavigatorDecoratingLabelProvider {

	/**
	 * Kept so the tooltip fallback can query the wrapped provider directly.
	 */
	private final ILabelProvider labelProvider;

	public TooltipLabelProvider(ILabelProvider labelProvider) {
		super(labelProvider);
		this.labelProvider = labelProvider;
	}

	@Override
	public final String getToolTipText(Object element) {
		IToolTipProvider provider = Adapters.adapt(element, IToolTipProvider.class);
		if (provider != null) {
			return provider.getToolTipText(element);
		} else if (labelProvider instanceof IToolTipProvider prov) {
			return prov.getToolTipText(element);
		}
		return null;
	}
}
