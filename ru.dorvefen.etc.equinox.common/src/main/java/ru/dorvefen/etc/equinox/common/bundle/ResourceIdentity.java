/*
 * Combines a bundle contribution, a file extension and a resource url into one identity.
 */
package ru.dorvefen.etc.equinox.common.bundle;

import ru.dorvefen.etc.equinox.common.ContributionIdentity;

public interface ResourceIdentity extends ContributionIdentity, FileIdentity, ResourceUrl {
}
