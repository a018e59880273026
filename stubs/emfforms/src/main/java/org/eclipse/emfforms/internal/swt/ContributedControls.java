// Stand-in for EMF Forms / ECP, which no registry serves: written from this product's calls.
package org.eclipse.emfforms.internal.swt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecp.view.spi.custom.model.ECPHardcodedReferences;
import org.eclipse.emf.ecp.view.spi.model.VControl;
import org.eclipse.emf.ecp.view.spi.model.VFeaturePathDomainModelReference;
import org.eclipse.emf.ecp.view.spi.model.VViewFactory;
import org.eclipse.emf.ecp.view.spi.model.VViewModelProperties;
import org.eclipse.emf.ecp.view.spi.model.impl.VViewFactoryImpl;

/**
 * The controls of extension point org.eclipse.emfforms.views for a class: a {@code view} (attributes
 * {@code eclass} = nsURI#name, optional {@code inclination} that the loading property "inclination" must
 * equal) holds {@code control}s, each on a feature {@code path} (feature names separated by '/') or on the
 * first reference of a {@link ECPHardcodedReferences} class ({@code references}), with an optional
 * {@code label} and {@code annotation}s (key, value).
 */
public final class ContributedControls {

	private final EClass type;
	private final VViewModelProperties properties;

	public ContributedControls(EClass type, VViewModelProperties properties) {
		this.type = type;
		this.properties = properties;
	}

	public List<VControl> get() {
		List<VControl> controls = new ArrayList<>();
		String id = type.getEPackage().getNsURI() + '#' + type.getName();
		Object inclination = properties == null ? null : properties.getProperty("inclination"); //$NON-NLS-1$
		for (IConfigurationElement view : Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.emfforms.views")) { //$NON-NLS-1$
			String wanted = view.getAttribute("inclination"); //$NON-NLS-1$
			if (id.equals(view.getAttribute("eclass")) && (wanted == null || Objects.equals(wanted, inclination))) { //$NON-NLS-1$
				for (IConfigurationElement control : view.getChildren("control")) { //$NON-NLS-1$
					control(control).ifPresent(controls::add);
				}
			}
		}
		return controls;
	}

	private java.util.Optional<VControl> control(IConfigurationElement element) {
		VControl control = VViewFactory.eINSTANCE.createControl();
		try {
			if (element.getAttribute("references") != null) { //$NON-NLS-1$
				ECPHardcodedReferences references = (ECPHardcodedReferences) element
						.createExecutableExtension("references"); //$NON-NLS-1$
				control.setDomainModelReference(references.getNeededDomainModelReferences().iterator().next());
			} else {
				control.setDomainModelReference(path(element.getAttribute("path"))); //$NON-NLS-1$
			}
		} catch (CoreException | RuntimeException e) {
			Platform.getLog(getClass()).error(String.format("View control of %s not made", type.getName()), e); //$NON-NLS-1$
			return java.util.Optional.empty();
		}
		control.setLabel(element.getAttribute("label")); //$NON-NLS-1$
		for (IConfigurationElement annotation : element.getChildren("annotation")) { //$NON-NLS-1$
			control.getAttachments().add(((VViewFactoryImpl) VViewFactory.eINSTANCE)
					.createAnnotation(annotation.getAttribute("key"), annotation.getAttribute("value"))); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return java.util.Optional.of(control);
	}

	private VFeaturePathDomainModelReference path(String path) {
		VFeaturePathDomainModelReference reference = VViewFactory.eINSTANCE.createFeaturePathDomainModelReference();
		EClass owner = type;
		String[] names = path.split("/"); //$NON-NLS-1$
		for (int i = 0; i < names.length - 1; i++) {
			EReference step = (EReference) Objects.requireNonNull(owner.getEStructuralFeature(names[i]), names[i]);
			reference.getDomainModelEReferencePath().add(step);
			owner = step.getEReferenceType();
		}
		EStructuralFeature feature = owner.getEStructuralFeature(names[names.length - 1]);
		reference.setDomainModelEFeature(Objects.requireNonNull(feature, path));
		return reference;
	}

}
