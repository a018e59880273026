/*
 * Label provider for viewers that mix EMF objects and workbench elements, answering text, styled
 * text, images, fonts and colours. Each query follows one order. First comes the subclass's rich
 * element, if it claims the element. Then a feature-map wrapper item is unwrapped to its entry
 * value and the query repeats on that value. Then EObjects go to the EMF adapter-factory styled
 * provider. Anything else goes to the decorating provider, or straight to wb for styled text. The
 * public methods are final, so subclasses change behaviour only through rich().
 */
package ru.dorvefen.etc.ui.workbench.viewers;

import java.util.Optional;
import java.util.function.BiFunction;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.edit.provider.FeatureMapEntryWrapperItemProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableFontProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.WorkbenchLabelProvider;

import ru.dorvefen.etc.emf.edit.EmfEditBundleActivator;
import ru.dorvefen.etc.jface.viewers.RichRepresentationElement;
import ru.dorvefen.etc.jface.viewers.RichRepresentationProvier;

public abstract class BaseEmfStyledLabelProvider implements RichRepresentationProvier {
	
	/**
	 * Plain workbench provider; used directly only for styled text, and otherwise reached through
	 * decorating.
	 */
	protected final WorkbenchLabelProvider wb;
	/**
	 * In the usual constructor chain this wraps wb with the workbench label decorator, so image,
	 * text, font and colour for non-EObjects include decorations.
	 */
	protected final DecoratingLabelProvider decorating;
	protected final AdapterFactoryLabelProvider.StyledLabelProvider emf;

	/**
	 * Default chain: the workbench from PlatformUI, the composed adapter factory from the edit
	 * bundle, the JFace default font and the widget system colours, then a new
	 * WorkbenchLabelProvider wrapped by the workbench label decorator.
	 */
	public BaseEmfStyledLabelProvider() {
		this(PlatformUI.getWorkbench());
	}

	public BaseEmfStyledLabelProvider(IWorkbench workbench) {
		this(workbench, EmfEditBundleActivator.get().composedAdapterFactory());
	}

	public BaseEmfStyledLabelProvider(IWorkbench workbench, AdapterFactory composed) {
		this(workbench, composed,
				JFaceResources.getDefaultFont(),
				Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_FOREGROUND),
				Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
	}

	/**
	 * Reads font and colours from the viewer's control at construction time only.
	 */
	public BaseEmfStyledLabelProvider(IWorkbench workbench, AdapterFactory composed, Viewer viewer) {
		this(workbench, composed,
				viewer.getControl().getFont(),
				viewer.getControl().getForeground(),
				viewer.getControl().getBackground());
	}

	public BaseEmfStyledLabelProvider(IWorkbench workbench, AdapterFactory composed, Font font, Color foreground,
			Color background) {
		this(new WorkbenchLabelProvider(),
				new AdapterFactoryLabelProvider.StyledLabelProvider(composed, font, foreground, background));
	}

	public BaseEmfStyledLabelProvider(WorkbenchLabelProvider wb, AdapterFactoryLabelProvider.StyledLabelProvider emf) {
		this(wb, new DecoratingLabelProvider(wb, PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator()),
				emf);
	}

	/**
	 * All other constructors end here; the three delegates are stored as given.
	 */
	public BaseEmfStyledLabelProvider(WorkbenchLabelProvider wb, DecoratingLabelProvider decorating,
			AdapterFactoryLabelProvider.StyledLabelProvider emf) {
		this.wb = wb;
		this.decorating = decorating;
		this.emf = emf;
	}
	
	@Override
	public final Image getImage(Object element) {
		// A present rich value wins outright, even for EObjects and wrapper items.
		Optional<Image> rich = richVersion(element, RichRepresentationElement::image);
		if (rich.isPresent()) {
			return rich.get();
		}
		if (element instanceof FeatureMapEntryWrapperItemProvider p) {
			Object value = p.getValue();
			if (value instanceof FeatureMap.Entry e) {
				return getImage(e.getValue());
			}
		}
		if (element instanceof EObject) {
			return emf.getImage(element);
		}
		return decorating.getImage(element);
	}

	@Override
	public final String getText(Object element) {
		Optional<String> rich = richVersion(element, RichRepresentationElement::text);
		if (rich.isPresent()) {
			return rich.get();
		}
		if (element instanceof FeatureMapEntryWrapperItemProvider p) {
			Object value = p.getValue();
			if (value instanceof FeatureMap.Entry e) {
				return getText(e.getValue());
			}
		}
		if (element instanceof EObject) {
			return emf.getText(element);
		}
		// Decorated text is used only when it is non-empty; for example, an element the decorating
		// provider labels as "" falls back to its toString.
		String adapted = decorating.getText(element);
		if (adapted != null && !adapted.isEmpty()) {
			return adapted;
		}
		return String.valueOf(element);
	}

	@Override
	public final StyledString getStyledText(Object element) {
		Optional<StyledString> rich = richVersion(element, RichRepresentationElement::styledText);
		if (rich.isPresent()) {
			return rich.get();
		}
		if (element instanceof FeatureMapEntryWrapperItemProvider p) {
			Object value = p.getValue();
			if (value instanceof FeatureMap.Entry e) {
				return getStyledText(e.getValue());
			}
		}
		if (element instanceof EObject) {
			return emf.getStyledText(element);
		}
		// Styled text for non-EObjects bypasses decorating, so decorator additions do not appear
		// in it.
		return wb.getStyledText(element);
	}

	@Override
	public final void addListener(ILabelProviderListener listener) {
		// wb gets no listener of its own; decorating passes the listener on to the provider it
		// wraps, which in the usual chain is wb.
		emf.addListener(listener);
		decorating.addListener(listener);
	}

	@Override
	public final void dispose() {
		// DecoratingLabelProvider.dispose also disposes the provider it wraps, which in the usual
		// chain is wb. rich() is disposed too, so it must return the instance that was actually
		// used.
		decorating.dispose();
		emf.dispose();
		rich().dispose();
	}

	@Override
	public final boolean isLabelProperty(Object element, String property) {
		if (element instanceof FeatureMapEntryWrapperItemProvider p) {
			Object value = p.getValue();
			if (value instanceof FeatureMap.Entry e) {
				return isLabelProperty(e.getValue(), property);
			}
		}
		if (element instanceof EObject) {
			return emf.isLabelProperty(element, property);
		}
		return decorating.isLabelProperty(element, property);
	}

	@Override
	public final void removeListener(ILabelProviderListener listener) {
		emf.removeListener(listener);
		decorating.removeListener(listener);
	}

	@Override
	public final Font getFont(Object element) {
		Optional<Font> rich = richVersion(element, RichRepresentationElement::font);
		if (rich.isPresent()) {
			return rich.get();
		}
		if (element instanceof FeatureMapEntryWrapperItemProvider p) {
			Object value = p.getValue();
			if (value instanceof FeatureMap.Entry e) {
				return getFont(e.getValue());
			}
		}
		if (element instanceof EObject) {
			return emf.getFont(element);
		}
		return decorating.getFont(element);
	}

	@Override
	public final Color getForeground(Object element) {
		Optional<Color> rich = richVersion(element, RichRepresentationElement::foreground);
		if (rich.isPresent()) {
			return rich.get();
		}
		if (element instanceof FeatureMapEntryWrapperItemProvider p) {
			Object value = p.getValue();
			if (value instanceof FeatureMap.Entry e) {
				return getForeground(e.getValue());
			}
		}
		if (element instanceof EObject) {
			return emf.getForeground(element);
		}
		return decorating.getForeground(element);
	}

	@Override
	public final Color getBackground(Object element) {
		Optional<Color> rich = richVersion(element, RichRepresentationElement::background);
		if (rich.isPresent()) {
			return rich.get();
		}
		if (element instanceof FeatureMapEntryWrapperItemProvider p) {
			Object value = p.getValue();
			if (value instanceof FeatureMap.Entry e) {
				return getBackground(e.getValue());
			}
		}
		if (element instanceof EObject) {
			return emf.getBackground(element);
		}
		return decorating.getBackground(element);
	}

	/**
	 * The column index plays no part in the rich lookup, so every column gets the same rich font.
	 */
	@Override
	public final Font getFont(Object element, int index) {
		Optional<Font> rich = richVersion(element, RichRepresentationElement::font);
		if (rich.isPresent()) {
			return rich.get();
		}
		if (element instanceof FeatureMapEntryWrapperItemProvider p) {
			Object value = p.getValue();
			if (value instanceof FeatureMap.Entry e) {
				return getFont(e.getValue(), index);
			}
		}
		if (element instanceof EObject) {
			return emf.getFont(element, index);
		}
		// Uses the per-column interface only if the decorating provider implements it; otherwise
		// the index is dropped and the element-wide font is used.
		if (decorating instanceof ITableFontProvider tfp) {
			return tfp.getFont(element, index);
		}
		return decorating.getFont(element);
	}

	@Override
	public final Color getForeground(Object element, int index) {
		Optional<Color> rich = richVersion(element, RichRepresentationElement::foreground);
		if (rich.isPresent()) {
			return rich.get();
		}
		if (element instanceof FeatureMapEntryWrapperItemProvider p) {
			Object value = p.getValue();
			if (value instanceof FeatureMap.Entry e) {
				return getForeground(e.getValue(), index);
			}
		}
		if (element instanceof EObject) {
			return emf.getForeground(element, index);
		}
		// Same rule as for fonts: per-column colour only when decorating implements
		// ITableColorProvider, else the element-wide foreground.
		if (decorating instanceof ITableColorProvider tfp) {
			return tfp.getForeground(element, index);
		}
		return decorating.getForeground(element);
	}

	@Override
	public final Color getBackground(Object element, int index) {
		Optional<Color> rich = richVersion(element, RichRepresentationElement::background);
		if (rich.isPresent()) {
			return rich.get();
		}
		if (element instanceof FeatureMapEntryWrapperItemProvider p) {
			Object value = p.getValue();
			if (value instanceof FeatureMap.Entry e) {
				return getBackground(e.getValue(), index);
			}
		}
		if (element instanceof EObject) {
			return emf.getBackground(element, index);
		}
		if (decorating instanceof ITableColorProvider tfp) {
			return tfp.getBackground(element, index);
		}
		return decorating.getBackground(element);
	}

	/**
	 * rich() is called twice, so it should return the same element on each call. When applicable
	 * is false, rich is not consulted further and the normal delegates answer.
	 */
	private <T> Optional<T> richVersion(Object element, BiFunction<RichRepresentationElement, Object, Optional<T>> get) {
		if (rich().applicable(element)) {
			return get.apply(rich(), element);
		}
		return Optional.empty();
	}
	
	/**
	 * Consulted before every label query except isLabelProperty, and disposed together with this
	 * provider.
	 */
	protected abstract RichRepresentationElement rich();
	
}
