/*
 * Stand-in for EMF's edit UI property descriptor, which no registry serves: shows and edits one
 * property of an EMF item property descriptor in the Properties view.
 */
package org.eclipse.emf.edit.ui.provider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Editors: a combo over the descriptor's choices (references, enums), a false/true combo for
 * booleans, a text converted through the attribute's data type otherwise. Many-valued and
 * read-only properties are shown only.
 */
final class PropertyDescriptor implements IPropertyDescriptor {

	private final Object object;
	private final IItemPropertyDescriptor descriptor;

	PropertyDescriptor(Object object, IItemPropertyDescriptor descriptor) {
		this.object = object;
		this.descriptor = descriptor;
	}

	@Override
	public CellEditor createPropertyEditor(Composite parent) {
		if (!descriptor.canSetProperty(object) || descriptor.isMany(object)) {
			return null;
		}
		Object feature = descriptor.getFeature(object);
		EDataType type = feature instanceof EAttribute attribute ? attribute.getEAttributeType() : null;
		if (type != null && (type.getInstanceClass() == Boolean.class || type.getInstanceClass() == boolean.class)) {
			return new Choice(parent, List.of(Boolean.FALSE, Boolean.TRUE));
		}
		if (descriptor.getChoiceOfValues(object) != null) {
			return new Choice(parent, new ArrayList<>(descriptor.getChoiceOfValues(object)));
		}
		if (type != null) {
			return new Text(parent, type);
		}
		return null;
	}

	@Override
	public String getCategory() {
		return descriptor.getCategory(object);
	}

	@Override
	public String getDescription() {
		return descriptor.getDescription(object);
	}

	@Override
	public String getDisplayName() {
		return descriptor.getDisplayName(object);
	}

	@Override
	public String[] getFilterFlags() {
		return descriptor.getFilterFlags(object);
	}

	@Override
	public Object getHelpContextIds() {
		return descriptor.getHelpContextIds(object);
	}

	@Override
	public Object getId() {
		return descriptor.getId(object);
	}

	@Override
	public ILabelProvider getLabelProvider() {
		IItemLabelProvider labels = descriptor.getLabelProvider(object);
		return new LabelProvider() {
			@Override
			public String getText(Object value) {
				return labels.getText(value);
			}

			@Override
			public Image getImage(Object value) {
				return ExtendedImageRegistry.INSTANCE.getImage(labels.getImage(value));
			}
		};
	}

	@Override
	public boolean isCompatibleWith(IPropertyDescriptor other) {
		return false;
	}

	/**
	 * A read-only combo whose value is one of the given objects.
	 */
	private final class Choice extends ComboBoxCellEditor {

		private final List<?> choices;

		Choice(Composite parent, List<?> choices) {
			super(parent, choices.stream().map(c -> descriptor.getLabelProvider(object).getText(c))
					.toArray(String[]::new), SWT.READ_ONLY);
			this.choices = choices;
		}

		@Override
		protected Object doGetValue() {
			int index = (Integer) super.doGetValue();
			return index < 0 || index >= choices.size() ? null : choices.get(index);
		}

		@Override
		protected void doSetValue(Object value) {
			super.doSetValue(Integer.valueOf(choices.indexOf(value)));
		}

	}

	/**
	 * A text converted to and from the data type; a text it cannot convert is reported and not set.
	 */
	private static final class Text extends TextCellEditor {

		private final EDataType type;

		Text(Composite parent, EDataType type) {
			super(parent);
			this.type = type;
			setValidator(value -> {
				try {
					EcoreUtil.createFromString(type, (String) value);
					return null;
				} catch (RuntimeException e) {
					return e.getMessage() == null ? e.toString() : e.getMessage();
				}
			});
		}

		@Override
		protected Object doGetValue() {
			return EcoreUtil.createFromString(type, (String) super.doGetValue());
		}

		@Override
		protected void doSetValue(Object value) {
			String text = value == null ? null : EcoreUtil.convertToString(type, value);
			super.doSetValue(text == null ? "" : text); //$NON-NLS-1$
		}

	}

}
