// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emfforms.internal.swt;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.databinding.EMFProperties;
import org.eclipse.emf.databinding.FeaturePath;
import org.eclipse.emf.databinding.edit.EMFEditProperties;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecp.view.spi.model.VDomainModelReference;
import org.eclipse.emf.ecp.view.spi.model.VFeaturePathDomainModelReference;
import org.eclipse.emf.ecp.view.spi.util.swt.ImageRegistryService;
import org.eclipse.emf.ecp.view.template.model.VTViewTemplateProvider;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emfforms.spi.common.report.AbstractReport;
import org.eclipse.emfforms.spi.common.report.ReportService;
import org.eclipse.emfforms.spi.core.services.databinding.DatabindingFailedException;
import org.eclipse.emfforms.spi.core.services.databinding.EMFFormsDatabinding;
import org.eclipse.emfforms.spi.core.services.label.EMFFormsLabelProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;

/**
 * The services forms are rendered with: reports to the platform log, feature-path data binding through
 * EMF databinding (through the editing domain of the object, when it has one), display names from the
 * feature names, no templates, images from bundles.
 */
@Component(service = { ReportService.class, EMFFormsDatabinding.class, EMFFormsLabelProvider.class,
		VTViewTemplateProvider.class, ImageRegistryService.class })
public final class FormsServices implements ReportService, EMFFormsDatabinding, EMFFormsLabelProvider,
		VTViewTemplateProvider, ImageRegistryService {

	private ImageRegistry images;

	@Override
	public void report(AbstractReport report) {
		// Every report is logged as an error whatever its severity, whereas EMF Forms passes
		// reports to the consumers registered with its report service.
		ILog.of(FormsServices.class).log(Status.error(report.getMessage(), report.getException()));
	}

	@Override
	@SuppressWarnings("rawtypes")
	public IObservableValue<?> getObservableValue(VDomainModelReference reference, EObject object)
			throws DatabindingFailedException {
		List<EStructuralFeature> steps = new ArrayList<>(path(reference).getDomainModelEReferencePath());
		steps.add(getFeature(reference));
		FeaturePath path = FeaturePath.fromList(steps.toArray(new EStructuralFeature[0]));
		EditingDomain domain = AdapterFactoryEditingDomain.getEditingDomainFor(object);
		return (domain == null ? EMFProperties.value(path) : EMFEditProperties.value(domain, path))
				.observe((Object) object);
	}

	@Override
	public IObservableList<?> getObservableList(VDomainModelReference reference, EObject object)
			throws DatabindingFailedException {
		EObject owner = getOwner(reference, object);
		EStructuralFeature feature = getFeature(reference);
		EditingDomain domain = AdapterFactoryEditingDomain.getEditingDomainFor(owner);
		return (domain == null ? EMFProperties.list(feature) : EMFEditProperties.list(domain, feature))
				.observe(owner);
	}

	@Override
	public EStructuralFeature getFeature(VDomainModelReference reference) throws DatabindingFailedException {
		EStructuralFeature feature = path(reference).getDomainModelEFeature();
		if (feature == null) {
			throw new DatabindingFailedException("The reference names no feature"); //$NON-NLS-1$
		}
		return feature;
	}

	@Override
	public EObject getOwner(VDomainModelReference reference, EObject object) throws DatabindingFailedException {
		EObject owner = object;
		for (EReference step : path(reference).getDomainModelEReferencePath()) {
			owner = owner == null ? null : (EObject) owner.eGet(step);
		}
		if (owner == null) {
			throw new DatabindingFailedException("The reference path ends before its feature"); //$NON-NLS-1$
		}
		return owner;
	}

	private VFeaturePathDomainModelReference path(VDomainModelReference reference)
			throws DatabindingFailedException {
		if (reference instanceof VFeaturePathDomainModelReference path) {
			return path;
		}
		throw new DatabindingFailedException(String.format("Unknown reference %s", reference)); //$NON-NLS-1$
	}

	@Override
	public String getDisplayName(VDomainModelReference reference) {
		try {
			String name = getFeature(reference).getName();
			// The name comes from the feature name alone: the first letter is raised and a space
			// goes before each capital, so firstName gives First Name. EMF Forms instead takes the
			// localized label from the edit bundle.
			return Character.toUpperCase(name.charAt(0)) + name.substring(1).replaceAll("([A-Z])", " $1"); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (DatabindingFailedException e) {
			return ""; //$NON-NLS-1$
		}
	}

	@Override
	public synchronized Image getImage(Bundle bundle, String path) {
		if (images == null) {
			images = new ImageRegistry();
		}
		String key = bundle.getSymbolicName() + '/' + path;
		if (images.getDescriptor(key) == null) {
			images.put(key, ImageDescriptor.createFromURL(bundle.getEntry(path)));
		}
		return images.get(key);
	}

	@Deactivate
	void deactivate() {
		if (images != null) {
			images.dispose();
		}
	}

}
