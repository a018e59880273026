/*
 * Supplies the folder that a converted pack is written to. It starts from the workspace residence
 * for the license pack, found by license identifier, product identifier and product version, and
 * adds a subfolder named by the target format identifier. The folder is created before it is
 * returned.
 */
package ru.dorvefen.cordon.licenses.core;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.passage.lic.api.Gear;
import org.eclipse.passage.lic.api.LicensingException;
import org.eclipse.passage.lic.licenses.LicenseRequisitesDescriptor;
import org.eclipse.passage.loc.internal.api.OperatorGear;
import org.eclipse.passage.loc.internal.api.workspace.FolderHandle;
import org.eclipse.passage.loc.internal.equinox.OperatorGearAware;

import ru.dorvefen.cordon.licenses.api.ConvertLicenseRequest;

public final class LicenseConversionDestination implements Supplier<Path> {

	private final LicenseRequisitesDescriptor requisites;
	private final String format;

	public LicenseConversionDestination(LicenseRequisitesDescriptor requisites, String format) {
		this.requisites = requisites;
		this.format = format;
	}
	
	public LicenseConversionDestination(ConvertLicenseRequest request) {
		this(request.license().getLicense(), request.target().id());
	}

	@Override
	public Path get() {
		Optional<FolderHandle> handle = residence();
		Path folder = Paths.get(handle.get().uri()).resolve(format);
		// mkdirs leaves an existing folder as it is, so repeated conversions of the same pack
		// reuse it.
		folder.toFile().mkdirs();
		return folder;
	}

	private Optional<FolderHandle> residence() {
		try {
			// The operator gear is looked up afresh on each call; a LicensingException from the
			// lookup yields an empty handle.
			return new OperatorGearAware().withGear((Gear gear) -> {
				return residence((OperatorGear) gear);
			});
		} catch (LicensingException e) {
			e.printStackTrace();
			return Optional.empty();
		}
	}

	private Optional<FolderHandle> residence(OperatorGear gear) {
		return Optional.of( //
				gear.workspace() // 
					.licensePacks() //
					.packResidence( // 
							requisites.getIdentifier(), //
							requisites.getProduct().getIdentifier(), //
							requisites.getProduct().getVersion()));
	}

}
