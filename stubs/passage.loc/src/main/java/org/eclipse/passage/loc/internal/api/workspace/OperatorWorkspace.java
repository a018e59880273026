// Stand-in for the org.eclipse.passage operator packages.
package org.eclipse.passage.loc.internal.api.workspace;

/**
 * The operator's files by kind; an OSGi service of the application that lays them out.
 */
public interface OperatorWorkspace {

	Keys keys();

	LicensePacks licensePacks();

	Agreements agreements();

	Features features();

	Products products();

	Users users();

	Licenses licenses();

}
