/*
 * Accepts an asset only when its name ends in .jar, .tar.gz or .zip and does not contain "source".
 * Both checks are case-sensitive.
 */
package ru.dorvefen.etc.github.core.services;

import java.util.Optional;
import java.util.function.Predicate;

import ru.dorvefen.etc.github.core.Asset;

public final class BinariesOnly implements Predicate<Asset> {

	@Override
	public final boolean test(Asset asset) {
		// A null asset throws from Optional.of, while a null name maps to empty and yields false.
		return Optional.of(asset).map(a -> a.getName()).filter(this::archiveExtension).isPresent();
	}

	private boolean archiveExtension(String fileName) {
		if (fileName.contains("source")) {
			return false;
		}
		if (!fileName.endsWith(".jar") && !fileName.endsWith(".tar.gz") && !fileName.endsWith(".zip")) {
			return false;
		}
		return true;
	}
}
