/*
 * Locates key files for a product version in the workspace. It looks up the product version, or
 * failing that the product, in the product registry service and takes the project of the file that
 * stores it. MetaData then maps that meta project to its data project, and the lookup descends
 * into keys/<product>/<version>. The file name comes from Passage's naming of product, version and
 * extension.
 */
package ru.dorvefen.cordon.core.internal.workspace;

import java.io.File;
import java.util.List;
import java.util.Optional;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.passage.lic.base.io.FileNameFromLicensedProduct;
import org.eclipse.passage.lic.base.io.PassageFileExtension;
import org.eclipse.passage.loc.internal.api.workspace.Keys;
import org.eclipse.passage.loc.internal.api.workspace.ResourceHandle;
import org.eclipse.passage.loc.internal.products.ProductRegistry;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

final class WorkspaceKeys implements KnownKeys {

	private final PassageFileExtension keys;

	WorkspaceKeys() {
		// The key model extension is defined locally as ".keys_xmi" rather than taken from the
		// Passage extension classes.
		keys = new PassageFileExtension() {
			@Override
			public String get() {
				return ".keys_xmi"; //$NON-NLS-1$
			}
		};
	}

	@Override
	public Optional<String> existing(String product, String version) {
		// Returns the file-system path of the key model file, or empty when that file does not
		// exist. A product unknown to the registry throws instead.
		return reportExistence(residentFile(product, version, keys));
	}

	@Override
	public ResourceHandle located(String product, String version) {
		return new WorkspaceResourceHandle(xmi, residentFile(product, version, keys));
	}

	@Override
	public ResourceHandle locatedPub(String product, String version) {
		return new WorkspaceResourceHandle(pub, residentFile(product, version, new PassageFileExtension.PublicKey()));
	}

	@Override
	public List<ResourceHandle> all() {
		return new WorkspaceHandles(Keys.xmi, Keys.xmi.id()).get();
	}

	@Override
	public void memento(List<String> locations) {
	}

	private IFile residentFile(String product, String version, PassageFileExtension ext) {
		Optional<IContainer> residence = productResidence(product, version);
		if (residence.isEmpty()) {
			// Reached when the registry holds neither the product version nor the product, or when
			// the object found has no resource or resource URI.
			throw new IllegalStateException(String.format("no product definition for product %s v%s", product, version)); //$NON-NLS-1$
		}
		return residence.get().getFile(new Path(fileForProduct(product, version, ext)));
	}

	private Optional<String> reportExistence(IFile file) {
		// Passing the location URI through java.io.File turns it into a native file-system path
		// string instead of a URI string.
		return file.exists()
				? Optional.of(file.getLocationURI())
						.map(File::new)
						.map(File::toString)
				: Optional.empty();
	}

	
	private String fileForProduct(String product, String version, PassageFileExtension ext) {
		return new FileNameFromLicensedProduct(product, version, ext).get();
	}

	/**
	 * Example: product "p" version "1.0", defined in a file inside project "x-meta", resolves to
	 * folder x-data/keys/p/1.0. The returned folder handle may not exist yet.
	 */
	private Optional<IContainer> productResidence(String product, String version) {
		return beacon(product, version)
				.map(IResource::getProject)
				.map(new MetaData())
				.map(data -> residence(product, version, data));
	}

	private IFolder residence(String product, String version, IProject data) {
		return data.getFolder(LcoProjectFolders.Data.keys)
				.getFolder(product).getFolder(version);
	}

	private Optional<IFile> beacon(String product, String version) {
		return beaconObject(product, version)
				.map(EObject::eResource)
				.map(Resource::getURI)
				.map(this::path)
				.map(ResourcesPlugin.getWorkspace().getRoot()::getFile);
	}

	private Path path(URI uri) {
		// toPlatformString(true) gives the decoded workspace-relative path of a platform resource
		// URI, which the workspace root then resolves to a file.
		return new Path(uri.toPlatformString(true));
	}

	private Optional<EObject> beaconObject(String product, String version) {
		Bundle bundle = FrameworkUtil.getBundle(getClass());
		// The registry is looked up from the bundle's service context on every call. No reference
		// is kept between calls.
		IEclipseContext context = EclipseContextFactory.getServiceContext(bundle.getBundleContext());
		ProductRegistry products = context.get(ProductRegistry.class);
		// Falls back to the product when the version is not registered. Either object serves only
		// to find the project that stores the product definitions.
		EObject pv = (EObject) products.getProductVersion(product, version);
		if (pv != null) {
			return Optional.of(pv);
		}
		return Optional.ofNullable((EObject) products.getProduct(product));
	}

}
