/*
 * An OSGi component that forbids editing workspace files whose names end with one of three
 * extensions from the Passage library: public key, private key or encrypted license. The list is
 * built once in the constructor and only read afterwards.
 */
package ru.dorvefen.cordon.core.internal.workspace;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.passage.lic.base.io.PassageFileExtension;
import org.osgi.service.component.annotations.Component;

import ru.dorvefen.cordon.core.workspace.IFileEditingVeto;

@Component
public final class LcoFileEditingVeto implements IFileEditingVeto {

	private final List<String> prohibited;

	public LcoFileEditingVeto() {
		PassageFileExtension publicKey = new PassageFileExtension.PublicKey();
		PassageFileExtension privateKey = new PassageFileExtension.PrivateKey();
		PassageFileExtension enc = new PassageFileExtension.LicenseEncrypted();
		prohibited = List.of(publicKey.get(), privateKey.get(), enc.get());
	}

	@Override
	public boolean editingProhibited(IFile file) {
		String name = file.getName();
		// This is a case-sensitive suffix test on the whole file name, so a name that differs from
		// an extension only in letter case is not vetoed.
		return prohibited.stream().anyMatch(name::endsWith);
	}

}
