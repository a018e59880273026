/*
 * Finds the EMF resource set for a workspace file. The file's extension picks a Passage model
 * package, and the package name serves as the domain name. The registry service yields a registry
 * for that domain, whose editing domain supplies the resource set. An unknown extension or an
 * unresolved service ends in an empty result.
 */
package ru.dorvefen.cordon.core.internal.workspace.adapters;

import java.util.Optional;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.passage.lic.agreements.model.meta.AgreementsPackage;
import org.eclipse.passage.lic.features.model.meta.FeaturesPackage;
import org.eclipse.passage.lic.keys.model.meta.KeysPackage;
import org.eclipse.passage.lic.licenses.model.meta.LicensesPackage;
import org.eclipse.passage.lic.products.model.meta.ProductsPackage;
import org.eclipse.passage.lic.users.model.meta.UsersPackage;
import org.eclipse.passage.loc.internal.api.workspace.Agreements;
import org.eclipse.passage.loc.internal.api.workspace.Features;
import org.eclipse.passage.loc.internal.api.workspace.Keys;
import org.eclipse.passage.loc.internal.api.workspace.Licenses;
import org.eclipse.passage.loc.internal.api.workspace.Products;
import org.eclipse.passage.loc.internal.api.workspace.Users;
import org.eclipse.passage.loc.internal.emf.EditingDomainRegistryAccess;
import org.eclipse.passage.loc.internal.equinox.BaseDomainRegistry;

import ru.dorvefen.cordon.core.internal.workspace.KnownLicensePacks;
import ru.dorvefen.etc.emf.resource.IFileToEmfResourceAdapter;

public final class LocWorkspaceFileToResourceAdapter extends IFileToEmfResourceAdapter {
	

	/**
	 * Empty when the registry access service could not be resolved, in which case every lookup
	 * yields no resource set.
	 */
	private final Optional<EditingDomainRegistryAccess> access;

	public LocWorkspaceFileToResourceAdapter(Optional<EditingDomainRegistryAccess> access) {
		this.access = access;
	}

	@Override
	protected Optional<ResourceSet> resourceSet(IFile file) {
		return domain(file)
				.flatMap(this::registry)
				.map(BaseDomainRegistry::getEditingDomain)
				.map(EditingDomain::getResourceSet);
	}

	private Optional<BaseDomainRegistry<?>> registry(String domain) {
		// The declared return type is not BaseDomainRegistry; a registry of any other type throws
		// ClassCastException.
		return access.map(service -> (BaseDomainRegistry<?>) service.getDomainRegistry(domain));
	}

	private Optional<String> domain(IFile file) {
		// Example: a file whose extension equals Users.xmi.id() maps to UsersPackage, and that
		// package's name becomes the domain that is requested.
		return family(ext(file)).map(ENamedElement::getName);
	}

	private String ext(IFile file) {
		// The extension is read from the file's local file-system location, without the dot. It is
		// null when the name has no extension.
		return file.getLocation().getFileExtension();
	}

	private Optional<EPackage> family(String ext) {
		if (ext == null) {
			return Optional.empty();
		}
		if (Agreements.xmi.id().equals(ext)) {
			return Optional.of(AgreementsPackage.eINSTANCE);
		}
		if (Features.xmi.id().equals(ext)) {
			return Optional.of(FeaturesPackage.eINSTANCE);
		}
		if (Keys.xmi.id().equals(ext)) {
			return Optional.of(KeysPackage.eINSTANCE);
		}
		// The "lic" license pack extension and the licenses model extension both map to the same
		// licenses package.
		if (KnownLicensePacks.lic.id().equals(ext)) {
			return Optional.of(LicensesPackage.eINSTANCE);
		}
		if (Licenses.xmi.id().equals(ext)) {
			return Optional.of(LicensesPackage.eINSTANCE);
		}
		if (Products.xmi.id().equals(ext)) {
			return Optional.of(ProductsPackage.eINSTANCE);
		}
		if (Users.xmi.id().equals(ext)) {
			return Optional.of(UsersPackage.eINSTANCE);
		}
		return Optional.empty();
	}

}
