// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.users;

import org.eclipse.passage.lic.users.model.api.UserOrigin;
import org.eclipse.passage.lic.users.model.meta.UsersPackage;
import org.eclipse.passage.loc.internal.api.workspace.OperatorWorkspace;
import org.eclipse.passage.loc.internal.api.workspace.Users;
import org.eclipse.passage.loc.internal.emf.EditingDomainRegistry;
import org.eclipse.passage.loc.internal.equinox.ModelDomainRegistry;
import org.osgi.service.component.annotations.Component;

/**
 * The user origins of the workspace.
 */
@Component(service = EditingDomainRegistry.class, property = { EditingDomainRegistry.DOMAIN_NAME + "=users", //$NON-NLS-1$
		EditingDomainRegistry.FILE_EXTENSION + "=users_xmi" }) //$NON-NLS-1$
public final class UserRegistry extends ModelDomainRegistry<UserOrigin> {

	public UserRegistry() {
		super(UserOrigin.class, UsersPackage.eINSTANCE.getUserOrigin(), Users.xmi, OperatorWorkspace::users);
	}

}
