/*
 * Stand-in for EMF's edit UI AdapterFactoryLabelProvider, which no registry serves: labels from the
 * item providers of an adapter factory, with the members that the EMF Forms page
 * and the workbench helpers call.
 */
package org.eclipse.emf.edit.ui.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IItemColorProvider;
import org.eclipse.emf.edit.provider.IItemFontProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemStyledLabelProvider;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.viewers.BaseLabelProvider;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider.IStyledLabelProvider;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.IFontProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableFontProvider;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * Text and image of an object come from its IItemLabelProvider; a change notification of the
 * factory is passed on to the listeners as a label change of its notifier.
 */
public class AdapterFactoryLabelProvider extends BaseLabelProvider implements ILabelProvider, INotifyChangedListener {

	protected final AdapterFactory adapterFactory;

	public AdapterFactoryLabelProvider(AdapterFactory adapterFactory) {
		this.adapterFactory = adapterFactory;
		if (adapterFactory instanceof IChangeNotifier notifier) {
			notifier.addListener(this);
		}
	}

	@Override
	public String getText(Object object) {
		IItemLabelProvider provider = adapt(object, IItemLabelProvider.class);
		if (provider != null) {
			return provider.getText(object);
		}
		return object == null ? "" : object.toString(); //$NON-NLS-1$
	}

	@Override
	public Image getImage(Object object) {
		IItemLabelProvider provider = adapt(object, IItemLabelProvider.class);
		// Without a label provider this stub gives a null image, whereas EMF's provider falls back
		// to a default item image.
		return provider == null ? null : ExtendedImageRegistry.INSTANCE.getImage(provider.getImage(object));
	}

	/**
	 * This stub fires a label change for every notification, whereas EMF's provider fires only
	 * when label update notifications are switched on and the notification is a label update.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		Display display = Display.getDefault();
		Runnable fire = () -> fireLabelProviderChanged(
				new LabelProviderChangedEvent(this, notification.getNotifier()));
		if (Display.getCurrent() == display) {
			fire.run();
		} else {
			display.asyncExec(fire);
		}
	}

	@Override
	public void dispose() {
		if (adapterFactory instanceof IChangeNotifier notifier) {
			notifier.removeListener(this);
		}
		super.dispose();
	}

	/**
	 * The factory's adapter of the given type, or the object itself when it is one, or null.
	 */
	protected final <T> T adapt(Object object, Class<T> type) {
		return AdapterFactoryContentProvider.adapt(adapterFactory, object, type);
	}

	/**
	 * Adds styled text, fonts and colors. Styled text keeps EMF's qualifier, counter and decorations
	 * styles; other styles show plain. A font of the item providers becomes the bold or italic form
	 * of the given font; their color objects are not read: the given colors apply.
	 */
	public static class StyledLabelProvider extends AdapterFactoryLabelProvider implements IStyledLabelProvider,
			IFontProvider, IColorProvider, ITableFontProvider, ITableColorProvider {

		private final Font font;
		private final Color foreground;
		private final Color background;
		private LocalResourceManager resources;

		public StyledLabelProvider(AdapterFactory adapterFactory, Font font, Color foreground, Color background) {
			super(adapterFactory);
			this.font = font;
			this.foreground = foreground;
			this.background = background;
		}

		@Override
		public StyledString getStyledText(Object object) {
			IItemStyledLabelProvider provider = adapt(object, IItemStyledLabelProvider.class);
			Object text = provider == null ? null : provider.getStyledText(object);
			if (!(text instanceof org.eclipse.emf.edit.provider.StyledString emf)) {
				return new StyledString(getText(object));
			}
			StyledString styled = new StyledString();
			for (org.eclipse.emf.edit.provider.StyledString.Fragment fragment : emf) {
				styled.append(fragment.getString(), styler(fragment.getStyle()));
			}
			return styled;
		}

		private static StyledString.Styler styler(org.eclipse.emf.edit.provider.StyledString.Style style) {
			if (style == org.eclipse.emf.edit.provider.StyledString.Style.QUALIFIER_STYLER) {
				return StyledString.QUALIFIER_STYLER;
			}
			if (style == org.eclipse.emf.edit.provider.StyledString.Style.COUNTER_STYLER) {
				return StyledString.COUNTER_STYLER;
			}
			if (style == org.eclipse.emf.edit.provider.StyledString.Style.DECORATIONS_STYLER) {
				return StyledString.DECORATIONS_STYLER;
			}
			return null;
		}

		@Override
		public Font getFont(Object object) {
			IItemFontProvider provider = adapt(object, IItemFontProvider.class);
			Object kind = provider == null ? null : provider.getFont(object);
			if (font == null || kind == null) {
				return font;
			}
			if (IItemFontProvider.BOLD_FONT.equals(kind)) {
				return styled(SWT.BOLD);
			}
			if (IItemFontProvider.ITALIC_FONT.equals(kind)) {
				return styled(SWT.ITALIC);
			}
			if (IItemFontProvider.BOLD_ITALIC_FONT.equals(kind)) {
				return styled(SWT.BOLD | SWT.ITALIC);
			}
			return font;
		}

		private Font styled(int style) {
			if (resources == null) {
				resources = new LocalResourceManager(JFaceResources.getResources());
			}
			return resources.create(FontDescriptor.createFrom(font).setStyle(style));
		}

		@Override
		public Color getForeground(Object object) {
			return color(object, foreground, true);
		}

		@Override
		public Color getBackground(Object object) {
			return color(object, background, false);
		}

		private Color color(Object object, Color given, boolean fore) {
			IItemColorProvider provider = adapt(object, IItemColorProvider.class);
			Object color = provider == null ? null
					: fore ? provider.getForeground(object) : provider.getBackground(object);
			return color instanceof Color swt ? swt : given;
		}

		/**
		 * This stub ignores the column index in the three table methods below, unlike EMF's
		 * provider, which asks the item's table font and color providers for the given column.
		 */
		@Override
		public Font getFont(Object object, int columnIndex) {
			return getFont(object);
		}

		@Override
		public Color getForeground(Object object, int columnIndex) {
			return getForeground(object);
		}

		@Override
		public Color getBackground(Object object, int columnIndex) {
			return getBackground(object);
		}

		@Override
		public void dispose() {
			if (resources != null) {
				resources.dispose();
			}
			super.dispose();
		}

	}

}
