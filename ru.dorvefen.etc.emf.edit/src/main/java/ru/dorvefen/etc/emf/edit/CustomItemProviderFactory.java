/*
 * Registers one item provider adapter factory descriptor for a model package in the global EMF
 * composed adapter factory registry. register walks the interface list from types() and files a
 * descriptor under a key made of the package namespace URI and the interface class name. A
 * ComposedAdapterFactory built on that registry can then find the factory for that package's
 * objects.
 */
package ru.dorvefen.etc.emf.edit;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemColorProvider;
import org.eclipse.emf.edit.provider.IItemFontProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IItemStyledLabelProvider;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

public final class CustomItemProviderFactory {

	private final EPackage definition;

	public CustomItemProviderFactory(EPackage definition) {
		this.definition = definition;
	}

	@SuppressWarnings("unchecked")
	public final void register(Supplier<ComposedAdapterFactory.Descriptor> supplier) {
		// The unchecked cast relies on the global registry instance being a Map, and put replaces
		// any entry already under the same key.
		final Map<Object, Object> map = (Map<Object, Object>) ComposedAdapterFactory.Descriptor.Registry.INSTANCE;
		for (Class<?> type : types()) {
			// The supplier is called once per list entry, so each key can receive its own
			// descriptor object.
			map.put(List.of(definition.getNsURI(), type.getName()), supplier.get());
		}
	}

	private List<Class<?>> types() {
		return List.of(IEditingDomainItemProvider.class, IStructuredItemContentProvider.class,
				IStructuredItemContentProvider.class, ITreeItemContentProvider.class, IItemLabelProvider.class,
				IItemPropertySource.class, IItemColorProvider.class, IItemFontProvider.class,
				IItemStyledLabelProvider.class);
	}

}
