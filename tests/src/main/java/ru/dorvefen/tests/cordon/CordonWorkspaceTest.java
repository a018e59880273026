/*
 * Runs the operator workspace over two real workspace projects. Setup writes one product line into
 * the meta project, and teardown removes both projects. The tests reach the workspace only through
 * OSGi services (the gear supplier, the registries, the product service and the editing veto) and
 * check where files land in the data project. The static products resource is the only state the
 * tests share, and the registry checks rely on setup having saved and adapted it first.
 */
package ru.dorvefen.tests.cordon;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.passage.lic.agreements.model.meta.AgreementsFactory;
import org.eclipse.passage.lic.api.LicensedProduct;
import org.eclipse.passage.lic.api.io.StreamCodec;
import org.eclipse.passage.lic.base.BaseLicensedProduct;
import org.eclipse.passage.lic.base.conditions.mining.DecodedContent;
import org.eclipse.passage.lic.products.ProductVersionDescriptor;
import org.eclipse.passage.lic.products.model.api.Product;
import org.eclipse.passage.lic.products.model.api.ProductLine;
import org.eclipse.passage.lic.products.model.api.ProductVersion;
import org.eclipse.passage.lic.products.model.meta.ProductsFactory;
import org.eclipse.passage.loc.internal.api.OperatorGear;
import org.eclipse.passage.loc.internal.api.OperatorGearSupplier;
import org.eclipse.passage.loc.internal.api.workspace.Agreements;
import org.eclipse.passage.loc.internal.api.workspace.Keys;
import org.eclipse.passage.loc.internal.api.workspace.ResourceHandle;
import org.eclipse.passage.loc.internal.emf.EditingDomainRegistryAccess;
import org.eclipse.passage.loc.internal.equinox.BaseDomainRegistry;
import org.eclipse.passage.loc.internal.equinox.OperatorProductService;
import org.eclipse.passage.loc.internal.products.ProductRegistry;
import org.eclipse.passage.loc.internal.products.core.ProductKeys;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceRegistration;

import ru.dorvefen.cordon.api.emf.DomainRegistryAccess;
import ru.dorvefen.cordon.api.emf.SubDomainRegistry;
import ru.dorvefen.cordon.core.internal.workspace.WorkspaceKeyKeepers;
import ru.dorvefen.cordon.core.workspace.IFileEditingVeto;
import ru.dorvefen.etc.e4.core.ResolvedService;

/**
 * ru.dorvefen.cordon.core: the operator workspace laid out as a pair of projects "x-meta" and "x-data".
 */
final class CordonWorkspaceTest {

	private static final String PRODUCT = "cordon.anvil"; //$NON-NLS-1$
	private static final String VERSION = "1.0"; //$NON-NLS-1$
	/**
	 * Holds the model files, here the products folder.
	 */
	private static final IProject meta = ResourcesPlugin.getWorkspace().getRoot().getProject("shop-meta"); //$NON-NLS-1$
	/**
	 * Receives what the services produce: key pairs, issued packs and agreement files.
	 */
	private static final IProject data = ResourcesPlugin.getWorkspace().getRoot().getProject("shop-data"); //$NON-NLS-1$
	/**
	 * The workspace's own loaded copy of the products file, shared by setup, the registry test and
	 * teardown.
	 */
	private static Resource products;

	@BeforeAll
	static void pair() throws Exception {
		for (IProject project : List.of(meta, data)) {
			// Create and open run with null progress monitors; a project must be open before
			// folders or files can be created in it.
			project.create(null);
			project.open(null);
		}
		meta.getFolder("products").create(true, true, null); //$NON-NLS-1$
		ProductVersion version = ProductsFactory.eINSTANCE.createProductVersion();
		version.setVersion(VERSION);
		Product product = ProductsFactory.eINSTANCE.createProduct();
		product.setIdentifier(PRODUCT);
		product.getVersions().add(version);
		ProductLine line = ProductsFactory.eINSTANCE.createProductLine();
		line.setIdentifier("cordon.tools"); //$NON-NLS-1$
		line.getProducts().add(product);
		// The file is written through a stand-alone XMI resource addressed by platform URI, so it
		// exists in the meta project before anything adapts it.
		Resource file = new XMIResourceImpl(URI.createPlatformResourceURI("shop-meta/products/tools.products_xmi", true)); //$NON-NLS-1$
		file.getContents().add(line);
		file.save(null);
		// Adapting the IFile gives the resource the registries load, not the one just saved, and
		// the tests compare against this one.
		products = Adapters.adapt(meta.getFile("products/tools.products_xmi"), Resource.class); //$NON-NLS-1$
	}

	@AfterAll
	static void unpair() throws Exception {
		// The resource is emptied and taken out of its resource set before the projects are
		// deleted, so no loaded model still points at removed files.
		products.getContents().clear();
		products.getResourceSet().getResources().remove(products);
		for (IProject project : List.of(meta, data)) {
			project.delete(true, null);
		}
	}

	@Test
	void adaptsModelFilesIntoTheirRegistryDomain() {
		EditingDomainRegistryAccess access = service(EditingDomainRegistryAccess.class);
		BaseDomainRegistry<?> registry = (BaseDomainRegistry<?>) access.getDomainRegistry("products"); //$NON-NLS-1$
		// Adapted model files share the resource set of the products registry's editing domain,
		// and adapting the same file again returns the cached resource.
		assertSame(registry.getEditingDomain().getResourceSet(), products.getResourceSet());
		assertEquals("cordon.tools", ((ProductLine) products.getContents().get(0)).getIdentifier()); //$NON-NLS-1$
		assertSame(products, Adapters.adapt(meta.getFile("products/tools.products_xmi"), Resource.class)); //$NON-NLS-1$
		assertSame(registry, service(DomainRegistryAccess.class).getDomainRegistry("products", "products_xmi")); //$NON-NLS-1$ //$NON-NLS-2$
		// The keys domain is found by name, and its file extension is the one Keys.xmi declares.
		assertEquals(Keys.xmi.id(), access.getDomainRegistry("keys").getFileExtension()); //$NON-NLS-1$
		// a sub-domain registry that comes after the access has started is found too
		Object later = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { SubDomainRegistry.class },
				(proxy, method, args) -> switch (method.getName()) {
					case "domain" -> "anvils"; //$NON-NLS-1$ //$NON-NLS-2$
					case "getFileExtension" -> "anvils_xmi"; //$NON-NLS-1$ //$NON-NLS-2$
					case "equals" -> proxy == args[0]; //$NON-NLS-1$
					case "hashCode" -> System.identityHashCode(proxy); //$NON-NLS-1$
					default -> null;
				});
		ServiceRegistration<?> registration = FrameworkUtil.getBundle(getClass()).getBundleContext()
				.registerService(SubDomainRegistry.class.getName(), later, null);
		try {
			assertSame(later, service(DomainRegistryAccess.class).getDomainRegistry("anvils", "anvils_xmi")); //$NON-NLS-1$ //$NON-NLS-2$
		} finally {
			registration.unregister();
		}
	}

	@Test
	void generatesKeysWhereTheWorkspaceFindsThemAndDecodesWithThem() throws Exception {
		Keys keys = gear().workspace().keys();
		assertTrue(keys.existing(PRODUCT, VERSION).isEmpty());
		ProductVersionDescriptor version = service(ProductRegistry.class).getProductVersion(PRODUCT, VERSION);
		OperatorProductService service = service(OperatorProductService.class);
		IStatus status = service.createProductKeys(version);
		assertTrue(status.isOK(), status.getMessage());
		// For product cordon.anvil and version 1.0 the pair lands at
		// keys/cordon.anvil/1.0/cordon.anvil_1.0.keys_xmi in the data project. existing returns
		// its OS location, and the public key sits beside it with a .pub extension.
		IFile pair = data.getFile("keys/cordon.anvil/1.0/cordon.anvil_1.0.keys_xmi"); //$NON-NLS-1$
		assertEquals(pair.getLocation().toOSString(), keys.existing(PRODUCT, VERSION).orElseThrow());
		assertTrue(data.getFile("keys/cordon.anvil/1.0/cordon.anvil_1.0.pub").exists()); //$NON-NLS-1$
		// For platform:/resource/shop-data/... URIs, segment 0 is "resource" and segment 1 is the
		// project. The filter keeps only this project's key files and expects exactly the one pair
		// just created.
		assertEquals(List.of(keys.located(PRODUCT, VERSION).uri()),
				keys.all().stream().map(ResourceHandle::uri).filter(uri -> uri.segment(1).equals("shop-data")).toList()); //$NON-NLS-1$
		// what the private key encodes, the workspace's public key decodes
		LicensedProduct product = new BaseLicensedProduct(PRODUCT, VERSION);
		// Round trip: the codec encodes with the private key from ProductKeys, unlocked by the
		// product's password. DecodedContent then reads the file back with the workspace's key
		// keepers, and equal bytes show both keys belong to one pair.
		StreamCodec codec = gear().codec(product).orElseThrow();
		ByteArrayOutputStream encoded = new ByteArrayOutputStream();
		codec.encode(new ByteArrayInputStream("pack".getBytes(StandardCharsets.UTF_8)), encoded, //$NON-NLS-1$
				new ProductKeys(product).scrStream(), PRODUCT, service.createPassword(version));
		// Decoding reads from a file, so the encoded bytes go through a temporary .licen file that
		// is deleted afterwards.
		Path file = Files.write(Files.createTempFile("pack", ".licen"), encoded.toByteArray()); //$NON-NLS-1$ //$NON-NLS-2$
		assertArrayEquals("pack".getBytes(StandardCharsets.UTF_8), //$NON-NLS-1$
				new DecodedContent(file, new WorkspaceKeyKeepers().apply(product), codec).get());
		Files.delete(file);
		// refused: keys exist already; an unknown product has no residence for keys
		assertEquals(IStatus.ERROR, service.createProductKeys(version).getSeverity());
		assertThrows(IllegalStateException.class, () -> keys.existing("cordon.unknown", VERSION)); //$NON-NLS-1$
	}

	@Test
	void placesPacksAndAgreementFilesInTheDataProject() throws Exception {
		// Issued packs go under issued/<product>/<version>/<pack id>, returned as an OS path.
		assertEquals(data.getFolder("issued/cordon.anvil/1.0/pack-1").getLocation().toOSString(), //$NON-NLS-1$
				gear().workspace().licensePacks().packResidence("pack-1", PRODUCT, VERSION).uri()); //$NON-NLS-1$
		// The agreement sits in an unsaved resource under the data project's agreements folder,
		// and its attached files go to agreements/files beside it.
		Resource resource = new ResourceSetImpl().createResource(
				URI.createPlatformResourceURI("shop-data/agreements/terms.agreements_xmi", true)); //$NON-NLS-1$
		EObject agreement = AgreementsFactory.eINSTANCE.createAgreement();
		resource.getContents().add(agreement);
		Agreements agreements = gear().workspace().agreements();
		// A handle can be located before its file exists; write creates the file, after which
		// exists turns true.
		assertFalse(agreements.exists("terms.txt", agreement)); //$NON-NLS-1$
		ResourceHandle text = agreements.located("terms.txt", agreement); //$NON-NLS-1$
		text.write("terms".getBytes(StandardCharsets.UTF_8)); //$NON-NLS-1$
		assertTrue(data.getFile("agreements/files/terms.txt").exists()); //$NON-NLS-1$
		assertTrue(agreements.exists("terms.txt", agreement)); //$NON-NLS-1$
		assertSame(Agreements.text, text.type());
	}

	@Test
	void vetoesEditingKeysAndEncodedPacks() throws Exception {
		BundleContext context = FrameworkUtil.getBundle(getClass()).getBundleContext();
		IFileEditingVeto veto = context.getService(context.getServiceReference(IFileEditingVeto.class));
		// The veto decides by file name alone: .pub, .scr and .licen are refused, while .lic and
		// .keys_xmi are allowed. None of these files is ever created.
		assertTrue(veto.editingProhibited(data.getFile("a_1.0.pub"))); //$NON-NLS-1$
		assertTrue(veto.editingProhibited(data.getFile("a_1.0.scr"))); //$NON-NLS-1$
		assertTrue(veto.editingProhibited(data.getFile("pack.licen"))); //$NON-NLS-1$
		assertFalse(veto.editingProhibited(data.getFile("pack.lic"))); //$NON-NLS-1$
		assertFalse(veto.editingProhibited(data.getFile("a_1.0.keys_xmi"))); //$NON-NLS-1$
	}

	/**
	 * Asks the supplier for a new gear on each call.
	 */
	private static OperatorGear gear() {
		return service(OperatorGearSupplier.class).gear();
	}

	private static <S> S service(Class<S> type) {
		// Fails the calling test when the service isn't resolved.
		return new ResolvedService<>(type).get().orElseThrow();
	}

}
