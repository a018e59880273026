/*
 * Supplies navigator labels for workspace resources in the licensing tree. The constructor
 * registers the item providers of five edit plugins, and rich() hands the base provider a TwoCents
 * delegate that accepts only IResource elements. For those elements the delegate returns the plain
 * name in qualifier style and picks an image from the shared Cordon image registry: projects by
 * their meta or data kind, folders by the nearest licensing area among their ancestors, and files
 * by name suffix. Font, colours and plain text are left empty.
 */
package ru.dorvefen.cordon.ui.internal.navigator;

import java.util.Optional;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.passage.lic.base.io.PassageFileExtension;
import org.eclipse.passage.loc.internal.api.workspace.Agreements;
import org.eclipse.passage.loc.internal.api.workspace.Features;
import org.eclipse.passage.loc.internal.api.workspace.Keys;
import org.eclipse.passage.loc.internal.api.workspace.Licenses;
import org.eclipse.passage.loc.internal.api.workspace.Products;
import org.eclipse.passage.loc.internal.api.workspace.Users;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

import ru.dorvefen.cordon.core.internal.workspace.MetaData;
import ru.dorvefen.cordon.features.edit.FeaturesEditPlugin;
import ru.dorvefen.cordon.jface.CordonJfacePlugin;
import ru.dorvefen.cordon.keys.edit.KeysEditPlugin;
import ru.dorvefen.cordon.licenses.edit.LicensesEditPlugin;
import ru.dorvefen.cordon.products.edit.ProductsEditPlugin;
import ru.dorvefen.cordon.users.edit.UsersEditPlugin;
import ru.dorvefen.etc.jface.viewers.RichRepresentationElement;
import ru.dorvefen.etc.ui.workbench.viewers.BaseEmfStyledLabelProvider;

public final class LcoLabelProvider extends BaseEmfStyledLabelProvider {

	private final RichRepresentationElement delegate;

	/**
	 * Item providers are registered once for each provider instance, before any label can be
	 * requested.
	 */
	public LcoLabelProvider() {
		delegate = new TwoCents();
		FeaturesEditPlugin.getPlugin().registerItemProviders();
		ProductsEditPlugin.getPlugin().registerItemProviders();
		UsersEditPlugin.getPlugin().registerItemProviders();
		LicensesEditPlugin.getPlugin().registerItemProviders();
		KeysEditPlugin.getPlugin().registerItemProviders();
	}

	@Override
	protected RichRepresentationElement rich() {
		return delegate;
	}

	/**
	 * Holds only a handle to the plugin image registry and reads from it; dispose has nothing to
	 * release because no image is created here.
	 */
	private static final class TwoCents implements RichRepresentationElement {

		private final ImageRegistry images;

		private TwoCents() {
			super();
			this.images = CordonJfacePlugin.instance().images();
		}

		@Override
		public boolean applicable(Object object) {
			return object instanceof IResource;
		}

		@Override
		public Optional<Font> font(Object element) {
			return Optional.empty();
		}

		@Override
		public Optional<Color> foreground(Object element) {
			return Optional.empty();
		}

		@Override
		public Optional<Color> background(Object element) {
			return Optional.empty();
		}

		@Override
		public Optional<Image> image(Object element) {
			// ofNullable turns the null from an unmatched resource, or from a key missing in the
			// registry, into an empty result.
			return Optional.ofNullable(resourceImage(element));
		}

		@Override
		public Optional<String> text(Object element) {
			return Optional.empty();
		}

		@Override
		public Optional<StyledString> styledText(Object element) {
			// The cast depends on applicable having limited this delegate to IResource elements.
			IResource resource = (IResource) element;
			StyledString representation = new StyledString();
			representation.append(resource.getName(), StyledString.QUALIFIER_STYLER);
			return Optional.of(representation);
		}

		@Override
		public void dispose() {
		}

		/**
		 * Dispatches by resource kind; any other resource, such as the workspace root, gets no
		 * image.
		 */
		private Image resourceImage(Object element) {
			if (element instanceof IProject) {
				return projectImage((IProject) element);
			}
			if (element instanceof IFolder) {
				return folderImage((IFolder) element);
			}
			if (element instanceof IFile) {
				return fileImage((IFile) element);
			}
			return null;
		}

		private Image projectImage(IProject project) {
			// A project that is both meta and data gets the meta image, because that test runs
			// first.
			if (new MetaData().isMeta(project)) {
				return images.get("project-meta"); //$NON-NLS-1$
			}
			if (new MetaData().isData(project)) {
				return images.get("project-deta"); //$NON-NLS-1$
			}
			return null;
		}

		/**
		 * Areas are tested in this fixed order against the folder and all of its ancestor folders,
		 * and the first match wins: for agreements/keys, belongs(folder, "agreements") is already
		 * true, so the folder gets the agreement image and not a key image.
		 */
		private Image folderImage(IFolder folder) {
			if (belongs(folder, "agreements")) { //$NON-NLS-1$
				return images.get("agreement"); //$NON-NLS-1$
			}
			if (belongs(folder, "keys")) { //$NON-NLS-1$
				return keyImage(folder);
			}
			if (belongs(folder, "issued")) { //$NON-NLS-1$
				return licenseImage(folder);
			}
			if (belongs(folder, "licenses")) { //$NON-NLS-1$
				return planImage(folder);
			}
			if (belongs(folder, "users")) { //$NON-NLS-1$
				return images.get("user"); //$NON-NLS-1$
			}
			if (belongs(folder, "features")) { //$NON-NLS-1$
				return images.get("feature"); //$NON-NLS-1$
			}
			if (belongs(folder, "products")) { //$NON-NLS-1$
				return images.get("product"); //$NON-NLS-1$
			}
			return null;
		}

		/**
		 * The first suffix that matches wins, so the order of these checks decides the image
		 * whenever one suffix ends with another.
		 */
		private Image fileImage(IFile file) {
			if (file.getName().endsWith(Agreements.xmi.id())) {
				return images.get("agreement"); //$NON-NLS-1$
			}
			if (file.getName().endsWith(Keys.xmi.id())) {
				return images.get("public-and-private"); //$NON-NLS-1$
			}
			if (file.getName().endsWith(Keys.pub.id())) {
				return images.get("key"); //$NON-NLS-1$
			}
			if (file.getName().endsWith(Licenses.xmi.id())) {
				return images.get("license-plan"); //$NON-NLS-1$
			}
			if (file.getName().endsWith(new PassageFileExtension.LicenseDecrypted().get())) {
				return images.get("key"); //$NON-NLS-1$
			}
			if (file.getName().endsWith(new PassageFileExtension.LicenseEncrypted().get())) {
				return images.get("license"); //$NON-NLS-1$
			}
			if (file.getName().endsWith(Users.xmi.id())) {
				return images.get("user-group"); //$NON-NLS-1$
			}
			if (file.getName().endsWith(Features.xmi.id())) {
				return images.get("feature-set"); //$NON-NLS-1$
			}
			if (file.getName().endsWith(Products.xmi.id())) {
				return images.get("product-line"); //$NON-NLS-1$
			}
			return null;
		}

		/**
		 * Only a folder can be an area; a project or the workspace root never matches, so the
		 * parent walks below never treat a project name as an area.
		 */
		private boolean top(IContainer container, String area) {
			if (container instanceof IFolder) {
				return top((IFolder) container, area);
			}
			return false;
		}

		private boolean top(IFolder folder, String area) {
			// Names are compared case-insensitively, so Keys and KEYS both count as the keys area.
			return folder.getName().equalsIgnoreCase(area);
		}

		/**
		 * Walks up through parent folders and stops at the first container that is not a folder,
		 * so the project itself is never consulted.
		 */
		private boolean belongs(IFolder folder, String area) {
			if (top(folder, area)) {
				return true;
			}
			IContainer parent = folder.getParent();
			if (parent instanceof IFolder) {
				return belongs((IFolder) parent, area);
			}
			return false;
		}

		/**
		 * The image depends on depth below the keys folder: keys itself gives key, keys/p gives
		 * product, keys/p/v gives product-version, and anything deeper such as keys/p/v/x falls
		 * back to key. This is reached only after belongs has found a keys folder at or above this
		 * one.
		 */
		private Image keyImage(IFolder folder) {
			if (top(folder, "keys")) { //$NON-NLS-1$
				return images.get("key"); //$NON-NLS-1$
			}
			if (top(folder.getParent(), "keys")) { //$NON-NLS-1$
				return images.get("product"); //$NON-NLS-1$
			}
			if (top(folder.getParent().getParent(), "keys")) { //$NON-NLS-1$
				return images.get("product-version"); //$NON-NLS-1$
			}
			return images.get("key"); //$NON-NLS-1$
		}

		/**
		 * Same depth rule under issued: issued gives license, issued/p gives product, issued/p/v
		 * gives product-version, and deeper levels give license again.
		 */
		private Image licenseImage(IFolder folder) {
			if (top(folder, "issued")) { //$NON-NLS-1$
				return images.get("license"); //$NON-NLS-1$
			}
			if (top(folder.getParent(), "issued")) { //$NON-NLS-1$
				return images.get("product"); //$NON-NLS-1$
			}
			if (top(folder.getParent().getParent(), "issued")) { //$NON-NLS-1$
				return images.get("product-version"); //$NON-NLS-1$
			}
			return images.get("license"); //$NON-NLS-1$
		}

		/**
		 * Only the licenses folder itself shows the plural plan image; every folder beneath it
		 * shows a single plan.
		 */
		private Image planImage(IFolder folder) {
			if (top(folder, "licenses")) { //$NON-NLS-1$
				return images.get("license-plans"); //$NON-NLS-1$
			}
			return images.get("license-plan"); //$NON-NLS-1$
		}
	}

}
