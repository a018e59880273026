/*
 * Resolves where license packs live in the workspace. all() gathers handles for pack files, while
 * packResidence walks from a product version to a folder: the version descriptor is looked up in
 * the ProductRegistry found through the bundle's service context, its EMF resource URI is turned
 * into a workspace file, and MetaData maps that file's project to a data project whose licenses
 * folder holds product and version subfolders. No state is kept; each call looks everything up
 * again.
 */
package ru.dorvefen.cordon.core.internal.workspace;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.passage.lic.products.ProductVersionDescriptor;
import org.eclipse.passage.loc.internal.api.workspace.FolderHandle;
import org.eclipse.passage.loc.internal.api.workspace.ResourceHandle;
import org.eclipse.passage.loc.internal.products.ProductRegistry;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

final class WorkspaceLicensePacks implements KnownLicensePacks {

	public List<ResourceHandle> all() {
		// The lic constant supplies both the kind and its id to WorkspaceHandles.
		return new WorkspaceHandles(lic, lic.id()).get();
	}

	@Override
	public void memento(List<String> locations) {
	}

	/**
	 * The pack folder is issued/<product>/<version>/<pack> in the data project paired with the
	 * product version's project, e.g. issued/p/1.0/pack1.
	 */
	public FolderHandle packResidence(String pack, String product, String version) {
		return new WorkspaceFolderHandle(productResidence(product, version).getFolder(new Path(pack)));
	}

	/**
	 * Unlike key lookup, this has no fallback to the product, so the version must be registered.
	 */
	private IContainer productResidence(String product, String version) {
		IFile file = productVersionFile(productVersion(product, version));
		return workspaceResidence(file)
				.getFolder(product)
				.getFolder(version);
	}

	private IFolder workspaceResidence(IResource beacon) {
		// The pack tree sits in the data project that MetaData pairs with the model file's
		// project, not beside the model file.
		IProject data = new MetaData()
				.apply(beacon.getProject());
		return data.getFolder(LcoProjectFolders.Data.licenses);
	}

	private ProductVersionDescriptor productVersion(String product, String version) {
		Bundle bundle = FrameworkUtil.getBundle(getClass());
		// The registry is fetched from the OSGi service context on every call, so nothing is
		// cached between lookups.
		IEclipseContext context = EclipseContextFactory.getServiceContext(bundle.getBundleContext());
		ProductRegistry products = context.get(ProductRegistry.class);
		return products.getProductVersion(product, version);
	}

	private IFile productVersionFile(ProductVersionDescriptor pv) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// The descriptor is cast to an EObject and must be loaded from a platform resource URI.
		URI uri = ((EObject) pv).eResource().getURI();
		// toPlatformString(true) gives a decoded workspace path, e.g.
		// platform:/resource/p/a.products becomes /p/a.products, and getFile resolves it without
		// needing the file to exist.
		return root.getFile(new Path(uri.toPlatformString(true)));
	}

}
