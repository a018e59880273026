// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.features;

import java.util.Collection;

import org.eclipse.passage.lic.features.FeatureVersionDescriptor;
import org.eclipse.passage.lic.features.model.api.Feature;
import org.eclipse.passage.lic.features.model.api.FeatureSet;
import org.eclipse.passage.lic.features.model.meta.FeaturesPackage;
import org.eclipse.passage.loc.internal.api.workspace.Features;
import org.eclipse.passage.loc.internal.api.workspace.OperatorWorkspace;
import org.eclipse.passage.loc.internal.emf.EditingDomainRegistry;
import org.eclipse.passage.loc.internal.equinox.ModelDomainRegistry;
import org.osgi.service.component.annotations.Component;

/**
 * The feature sets of the workspace.
 */
@Component(service = { FeatureRegistry.class, EditingDomainRegistry.class }, property = {
		EditingDomainRegistry.DOMAIN_NAME + "=features", EditingDomainRegistry.FILE_EXTENSION + "=features_xmi" }) //$NON-NLS-1$ //$NON-NLS-2$
public final class FeatureRegistry extends ModelDomainRegistry<FeatureSet> {

	public FeatureRegistry() {
		super(FeatureSet.class, FeaturesPackage.eINSTANCE.getFeatureSet(), Features.xmi, OperatorWorkspace::features);
	}

	public Collection<? extends FeatureVersionDescriptor> getFeatureVersions() {
		return contents().stream() //
				.flatMap(set -> set.getFeatures().stream()) //
				.flatMap(feature -> feature.getVersions().stream()) //
				.toList();
	}

	public Collection<? extends FeatureVersionDescriptor> getFeatureVersions(String feature) {
		return contents().stream() //
				.flatMap(set -> set.getFeatures().stream()) //
				.filter(candidate -> feature.equals(candidate.getIdentifier())) //
				.map(Feature::getVersions) //
				.flatMap(Collection::stream) //
				.toList();
	}

}
