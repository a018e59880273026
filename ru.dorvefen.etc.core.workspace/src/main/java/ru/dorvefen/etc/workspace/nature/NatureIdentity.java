/*
 * Marks a contribution identity as one for a project nature.
 */
package ru.dorvefen.etc.workspace.nature;

import ru.dorvefen.etc.equinox.common.ContributionIdentity;

public interface NatureIdentity extends ContributionIdentity {

}
