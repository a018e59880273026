/*
 * A project nature, with its identity and its builder's identity both keyed in the tests bundle:
 * configure adds that builder to the project and deconfigure removes it. ProjectCreationTest
 * checks both through the build spec.
 */
package ru.dorvefen.tests.workspace;

import org.eclipse.core.runtime.CoreException;

import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.workspace.core.ProjectNatureBase;
import ru.dorvefen.etc.workspace.core.builder.BuilderAdd;
import ru.dorvefen.etc.workspace.core.builder.BuilderIdentity;
import ru.dorvefen.etc.workspace.core.builder.BuilderRemove;
import ru.dorvefen.etc.workspace.core.nature.NatureIdentity;

/** The nature of tests/plugin.xml: it brings its builder along, as natures do. */
public final class WorkspaceTestNature extends ProjectNatureBase {

	/**
	 * Both identities below are built from keys in this bundle.
	 */
	static final BundleIdentity bundle = new BundleIdentity("ru.dorvefen.tests");
	static final NatureIdentity nature = NatureIdentity.ofKey(bundle, "nature");
	static final BuilderIdentity builder = BuilderIdentity.ofKey(bundle, "builder");

	/**
	 * The platform creates the nature from plugin.xml through this public no-argument constructor.
	 */
	public WorkspaceTestNature() {
		super(nature);
	}

	@Override
	public void configure() throws CoreException {
		new BuilderAdd(getProject(), builder).run(null);
	}

	@Override
	public void deconfigure() throws CoreException {
		new BuilderRemove(getProject(), builder).run(null);
	}
}
