/*
 * Serves as the OSGi OperatorWorkspace service and answers each model kind of the workspace. Keys,
 * licence packs and agreements come from single instances made with the component, so each call
 * returns the same object. Features, products, users and licenses get a new Models on every call,
 * and that Models scans the whole workspace each time all() runs.
 */
package ru.dorvefen.cordon.core.internal.workspace;

import java.util.List;

import org.eclipse.passage.loc.internal.api.workspace.Agreements;
import org.eclipse.passage.loc.internal.api.workspace.Features;
import org.eclipse.passage.loc.internal.api.workspace.Keys;
import org.eclipse.passage.loc.internal.api.workspace.LicensePacks;
import org.eclipse.passage.loc.internal.api.workspace.Licenses;
import org.eclipse.passage.loc.internal.api.workspace.OperatorWorkspace;
import org.eclipse.passage.loc.internal.api.workspace.Products;
import org.eclipse.passage.loc.internal.api.workspace.ResourceHandle;
import org.eclipse.passage.loc.internal.api.workspace.ResourceType;
import org.eclipse.passage.loc.internal.api.workspace.Users;
import org.osgi.service.component.annotations.Component;

/**
 * Cordon's layout of the operator workspace (meta/data project pairs), served to the operator gear.
 */
@Component(service = OperatorWorkspace.class)
public final class LcoOperatorWorkspace implements OperatorWorkspace {

	/**
	 * Built once per component instance and shared by every caller of the accessors below.
	 */
	private final Keys keys = new WorkspaceKeys();
	private final LicensePacks packs = new WorkspaceLicensePacks();
	private final Agreements agreements = new WorkspaceAgreements();

	@Override
	public Keys keys() {
		return keys;
	}

	@Override
	public LicensePacks licensePacks() {
		return packs;
	}

	@Override
	public Agreements agreements() {
		return agreements;
	}

	@Override
	public Features features() {
		// A fresh Models on each call; it holds only the type, so creating it is cheap and the
		// workspace scan waits for all().
		return new Models(Features.xmi);
	}

	@Override
	public Products products() {
		return new Models(Products.xmi);
	}

	@Override
	public Users users() {
		return new Models(Users.xmi);
	}

	@Override
	public Licenses licenses() {
		return new Models(Licenses.xmi);
	}

	/**
	 * The model files of one kind, wherever they lie in the workspace.
	 */
	private static final class Models implements Features, Products, Users, Licenses {

		private final ResourceType type;

		Models(ResourceType type) {
			this.type = type;
		}

		@Override
		public List<ResourceHandle> all() {
			// The type's id is passed as the file extension, so for example the features kind
			// lists every file whose extension equals Features.xmi.id().
			return new WorkspaceHandles(type, type.id()).get();
		}

		@Override
		public void memento(List<String> locations) {
		}

	}

}
