/*
 * Turns a workspace IFile or a plain java.io.File into the personal license pack model stored in
 * it. getAdapter handles only the descriptor type. It resolves the adaptable to a local file,
 * skips files whose names lack the decrypted license extension, and loads the file through an EMF
 * resource set. It then returns a root object of the descriptor type, or null if any step fails.
 */
package ru.dorvefen.cordon.licenses.internal.core.adapters;

import java.io.File;
import java.util.Optional;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.passage.lic.base.io.PassageFileExtension;
import org.eclipse.passage.lic.licenses.PersonalLicensePackDescriptor;

public final class ToPersonalLicensePackDescriptorAdapterFactory implements IAdapterFactory {

	private final Class<?>[] types = { PersonalLicensePackDescriptor.class };

	@Override
	public <T> T getAdapter(Object adaptable, Class<T> type) {
		if (!PersonalLicensePackDescriptor.class.equals(type)) {
			return null;
		}
		// A null from license passes through type.cast unchanged, so an unmatched adaptable yields
		// null rather than an exception.
		return type.cast(license(adaptable));
	}

	private PersonalLicensePackDescriptor license(Object adaptable) {
		return file(adaptable).flatMap(this::fromFile).orElse(null);
	}

	private Optional<File> file(Object adaptable) {
		if (adaptable instanceof IFile asIFile) {
			return Optional.of(asIFile.getLocation().toFile());
		}
		if (adaptable instanceof File asFile) {
			return Optional.of(asFile);
		}
		return Optional.empty();
	}

	@Override
	public Class<?>[] getAdapterList() {
		return types;
	}

	private Optional<PersonalLicensePackDescriptor> fromFile(File file) {
		if (notLicFile(file)) {
			return Optional.empty();
		}
		return resource(file).flatMap(this::license);
	}

	private Optional<Resource> resource(File file) {
		try {
			// Each call builds its own resource set, so nothing is cached between adaptations;
			// load errors become an empty result.
			return Optional.ofNullable(new ResourceSetImpl().getResource(uri(file), true));
		} catch (Exception e) {
			return Optional.empty();
		}
	}

	private URI uri(File file) {
		return URI.createFileURI(file.getAbsolutePath());
	}

	private boolean notLicFile(File file) {
		return !file.getName().endsWith(new PassageFileExtension.LicenseDecrypted().get());
	}

	/**
	 * findAny picks one matching root object when several are present.
	 */
	private Optional<PersonalLicensePackDescriptor> license(Resource resource) {
		return resource.getContents().stream().filter(PersonalLicensePackDescriptor.class::isInstance)
				.map(PersonalLicensePackDescriptor.class::cast).findAny();
	}

}
