/*
 * Resolves Eclipse path variables to file URIs. The variable name is turned into a data id, which
 * is looked up in the context project's preferences through DataPathProject. When no path is
 * stored there, it falls back to the subclass's discovery. Subclasses supply only that discovery
 * step.
 */
package ru.dorvefen.etc.workspace.core.variables;

import org.eclipse.core.filesystem.URIUtil;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.variableresolvers.PathVariableResolver;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;

import ru.dorvefen.etc.e4.core.E4Services;
import ru.dorvefen.etc.equinox.common.BundleIdentity;
import ru.dorvefen.etc.equinox.common.Services;
import ru.dorvefen.etc.equinox.common.envvars.DataPathVariable;

public abstract class PathVariableResolverBase extends PathVariableResolver {

	protected final String undefined = ""; //$NON-NLS-1$

	protected final Services services;

	private final BundleIdentity qualifier;

	public PathVariableResolverBase(BundleIdentity qualifier) {
		this.qualifier = qualifier;
		this.services = new E4Services();
	}

	@Override
	public final String getValue(String variable, IResource context) {
		String value;
		try {
			// A variable name that DataPathVariable cannot parse throws a CoreException. The error
			// is logged and the resolver answers null for the variable.
			value = value(context, id(variable));
		} catch (CoreException e) {
			ILog.get().log(e.getStatus());
			value = null;
		}
		return value;
	}

	private String value(IResource context, String id) {
		// The stored path takes priority, and discovery runs only when the lookup is empty. The
		// context must belong to a project, because DataPathProject rejects a null project.
		String path = new DataPathProject(qualifier, context.getProject()).path(id)
				.orElseGet(() -> discovery(id, context));
		// Turns a plain filesystem path string into a URI string, for example a file-scheme URI
		// for an absolute path.
		return URIUtil.toURI(path).toString();
	}

	private String id(String variable) throws CoreException {
		return DataPathVariable.ofVariableName(variable).toDataId();
	}

	protected abstract String discovery(String id, IResource context);

}
