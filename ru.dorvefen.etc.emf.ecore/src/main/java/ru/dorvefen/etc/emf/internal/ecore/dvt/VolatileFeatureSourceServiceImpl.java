/*
 * OSGi component that collects every bound volatile feature source. It routes listener
 * registration for an object's feature to a source declaring that same feature object.
 */
package ru.dorvefen.etc.emf.internal.ecore.dvt;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ReferenceCardinality;

import ru.dorvefen.etc.emf.ecore.dvt.VolatileFeatureSource;
import ru.dorvefen.etc.emf.ecore.dvt.VolatileFeatureSourceListener;
import ru.dorvefen.etc.emf.ecore.dvt.VolatileFeatureSourceService;

@Component
public final class VolatileFeatureSourceServiceImpl implements VolatileFeatureSourceService {

	private final Set<VolatileFeatureSource> sources = new HashSet<>();

	@Reference(cardinality = ReferenceCardinality.MULTIPLE)
	public final void bindVolatileFeatureSource(VolatileFeatureSource newSource) {
		sources.add(newSource);
	}

	/**
	 * Declarative Services pairs this with bindVolatileFeatureSource by name, removing a source
	 * when its service goes away.
	 */
	public final void unbindVolatileFeatureSource(VolatileFeatureSource oldSource) {
		sources.remove(oldSource);
	}

	@Override
	public final void register(EStructuralFeature feature, EObject instance, VolatileFeatureSourceListener listener) {
		// Features match by identity. If several sources share one, findAny over the hash set
		// picks just one of them, and with no match the call is dropped silently.
		sources.stream() //
				.filter(source -> feature == source.feature()) //
				.findAny() //
				.ifPresent(source -> source.register(instance, listener));
	}

	@Override
	public final void unregister(EStructuralFeature feature, EObject instance, VolatileFeatureSourceListener listener) {
		sources.stream() //
				.filter(source -> feature == source.feature()) //
				.findAny() //
				.ifPresent(source -> source.unregister(instance, listener));
	}

}
