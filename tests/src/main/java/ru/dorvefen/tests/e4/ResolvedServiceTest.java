/*
 * Checks that ResolvedService and E4Services.mandatory both return the very workspace instance
 * ResourcesPlugin gives. It also checks that mandatory throws NoSuchElementException for a type no
 * service is registered under, here the test class itself.
 */
package ru.dorvefen.tests.e4;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.NoSuchElementException;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.jupiter.api.Test;

import ru.dorvefen.etc.e4.core.E4Services;
import ru.dorvefen.etc.e4.core.ResolvedService;

/** OSGi services found through the e4 service context. */
final class ResolvedServiceTest {

	@Test
	void findsARegisteredServiceAndNamesAMissingOne() {
		assertSame(ResourcesPlugin.getWorkspace(), new ResolvedService<>(IWorkspace.class).get().orElseThrow());
		assertSame(ResourcesPlugin.getWorkspace(), new E4Services().mandatory(IWorkspace.class));
		assertThrows(NoSuchElementException.class, () -> new E4Services().mandatory(ResolvedServiceTest.class));
	}
}
