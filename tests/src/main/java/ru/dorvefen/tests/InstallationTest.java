/*
 * Fails if any bundle of the running framework stays in the OSGi INSTALLED state, that is,
 * installed but never resolved.
 */
package ru.dorvefen.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/** The installation that product/ assembles: every bundle in it resolves. */
class InstallationTest {

	@Test
	void everyBundleResolves() {
		Bundle[] bundles = FrameworkUtil.getBundle(getClass()).getBundleContext().getBundles();
		// Each such bundle is listed as symbolic name and version, so a failure message names the
		// bundles rather than only counting them.
		List<String> unresolved = Arrays.stream(bundles) //
				.filter(b -> b.getState() == Bundle.INSTALLED) //
				.map(b -> b.getSymbolicName() + ' ' + b.getVersion()) //
				.toList();
		assertEquals(List.of(), unresolved);
	}
}
