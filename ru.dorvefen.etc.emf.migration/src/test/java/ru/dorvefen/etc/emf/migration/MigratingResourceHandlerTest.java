/*
 * Loads one legacy XMI document through MigratingResourceHandler onto a current shop metamodel
 * with an Item class, a Color enum and a parts containment. The document holds an Article with
 * caption and count attributes and a nested pieces element. The constructor builds the metamodel
 * and registers it globally. Each test assigns the handler from a MigrationConfiguration that maps
 * the legacy names, and restore reverts it afterwards. The assertions read the loaded objects
 * through the current features, which shows where each legacy name landed.
 */
package ru.dorvefen.etc.emf.migration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ru.dorvefen.etc.emf.migration.api.EmfPackageMigration;

final class MigratingResourceHandlerTest {

	private static final String NS = "http://test/shop"; //$NON-NLS-1$
	/**
	 * The root element and its attributes use legacy names; only count matches a current feature
	 * name.
	 */
	private static final String LEGACY = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" //$NON-NLS-1$
			+ "<shop:Article xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:shop=\"" + NS //$NON-NLS-1$
			+ "\" caption=\"Lamp\" count=\"3\"><pieces caption=\"Bulb\"/></shop:Article>"; //$NON-NLS-1$

	private final EcoreFactory ecore = EcoreFactory.eINSTANCE;
	private final EPackage shop = ecore.createEPackage();
	private final EClass item = ecore.createEClass();
	private final EEnum color = ecore.createEEnum();
	private final EAttribute title = attribute("title", EcorePackage.Literals.ESTRING); //$NON-NLS-1$
	private final EAttribute label = attribute("label", EcorePackage.Literals.ESTRING); //$NON-NLS-1$
	private final EAttribute count = attribute("count", EcorePackage.Literals.EINT); //$NON-NLS-1$
	private final EReference parts = ecore.createEReference();
	private MigratingResourceHandler handler;

	MigratingResourceHandlerTest() {
		shop.setName("shop"); //$NON-NLS-1$
		shop.setNsPrefix("shop"); //$NON-NLS-1$
		shop.setNsURI(NS);
		item.setName("Item"); //$NON-NLS-1$
		color.setName("Color"); //$NON-NLS-1$
		for (String name : List.of("red", "green")) { //$NON-NLS-1$ //$NON-NLS-2$
			var literal = ecore.createEEnumLiteral();
			literal.setName(name);
			// Each literal's value is the list size before it is added, so red is 0 and green is
			// 1.
			literal.setValue(color.getELiterals().size());
			color.getELiterals().add(literal);
		}
		parts.setName("parts"); //$NON-NLS-1$
		parts.setEType(item);
		parts.setContainment(true);
		parts.setUpperBound(-1);
		item.getEStructuralFeatures().addAll(List.of(title, label, count, parts));
		shop.getEClassifiers().addAll(List.of(item, color));
		// The XMI loader finds the package for NS through this global registry.
		EPackage.Registry.INSTANCE.put(NS, shop);
	}

	@AfterEach
	void restore() {
		// Every test must assign handler first; a test that leaves it null fails here with a
		// NullPointerException.
		handler.revert();
	}

	@Test
	void legacyFileLoadsOntoCurrentMetamodel() throws IOException {
		// Article maps to item through legacyNames, and the caption attribute and the pieces
		// element map to title and parts.
		handler = new MigratingResourceHandler(legacyNames() //
				.withAttribute("caption", title) //$NON-NLS-1$
				.withReference("pieces", parts)); //$NON-NLS-1$
		EObject lamp = load();
		assertEquals(item, lamp.eClass());
		assertEquals("Lamp", lamp.eGet(title)); //$NON-NLS-1$
		// count has no mapping; it matches by name, and the text "3" is read as the int 3.
		assertEquals(3, lamp.eGet(count));
		EObject bulb = ((List<?>) lamp.eGet(parts)).stream().map(EObject.class::cast).findFirst().orElseThrow();
		// The nested element is also an Item, so its caption lands in title as well.
		assertEquals("Bulb", bulb.eGet(title)); //$NON-NLS-1$
		// With unknown features recorded, anything left unplaced would appear in this map, so it
		// must stay empty.
		assertEquals(0, ((XMLResource) lamp.eResource()).getEObjectToExtensionMap().size());
	}

	@Test
	void jointConfigurationMergesPacksAndLaterOnesWin() throws IOException {
		EmfPackageMigration names = () -> legacyNames().withAttribute("caption", title); //$NON-NLS-1$
		EmfPackageMigration renamed = () -> new MigrationConfiguration().withAttribute("caption", label); //$NON-NLS-1$
		// The two package migrations map caption first to title and then to label; the later one
		// is expected to win, while the first still supplies the Article mapping.
		handler = new MigratingResourceHandler(List.of(names, renamed));
		EObject lamp = load();
		assertEquals("Lamp", lamp.eGet(label)); //$NON-NLS-1$
		assertNull(lamp.eGet(title));
	}

	@Test
	void migratingPackageReadsEnumLiterals() throws IOException {
		handler = new MigratingResourceHandler(legacyNames());
		load();
		EDataType legacy = (EDataType) EPackage.Registry.INSTANCE.getEPackage(NS).getEClassifier("Color"); //$NON-NLS-1$
		// After loading, the Color classifier registered under NS is read as a data type, and
		// converting "green" with it must give the current enum's green literal.
		assertEquals(color.getEEnumLiteral("green"), EcoreUtil.createFromString(legacy, "green")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	void chainToAbstractTypeMakesConcreteSubclass() throws IOException {
		EClass part = type("Part", true); //$NON-NLS-1$
		EClass fitting = type("Fitting", true, part); //$NON-NLS-1$
		EClass shade = type("Shade", false, fitting); //$NON-NLS-1$
		EAttribute tone = attribute("tone", EcorePackage.Literals.ESTRING); //$NON-NLS-1$
		part.getEStructuralFeatures().add(tone);
		EReference detail = ecore.createEReference();
		detail.setName("detail"); //$NON-NLS-1$
		detail.setEType(part);
		detail.setContainment(true);
		item.getEStructuralFeatures().add(detail);
		shop.getEClassifiers().addAll(List.of(part, fitting, shade));
		// Part and Fitting are abstract and Shade is the only concrete subtype; caption goes to
		// tone on an object created in the single-valued detail containment.
		MigrationConfiguration config = legacyNames().withAttribute("caption", tone, detail); //$NON-NLS-1$
		handler = new MigratingResourceHandler(config);
		EObject lamp = load();
		// The object created for detail is expected to be a Shade, the concrete class below the
		// abstract Part.
		assertEquals(shade, ((EObject) lamp.eGet(detail)).eClass());
		assertEquals("Lamp", ((EObject) lamp.eGet(detail)).eGet(tone)); //$NON-NLS-1$
		// count has no mapping in this configuration, so no raw evaluation is expected for it.
		assertEquals(Optional.empty(), config.attributeRawEvalution("count", item)); //$NON-NLS-1$
	}

	private EClass type(String name, boolean abstraction, EClass... supertypes) {
		EClass type = ecore.createEClass();
		type.setName(name);
		type.setAbstract(abstraction);
		type.getESuperTypes().addAll(List.of(supertypes));
		return type;
	}

	private MigrationConfiguration legacyNames() {
		return new MigrationConfiguration().withClassifiers(new LegacyClassifiers(NS, shop).with("Article", item)); //$NON-NLS-1$
	}

	private EObject load() throws IOException {
		XMIResourceImpl resource = new XMIResourceImpl(URI.createURI("legacy.xmi")); //$NON-NLS-1$
		// Recording unknown features stores what cannot be matched in the extension map instead of
		// failing the load, and the handler option routes loading through the migration.
		resource.load(new ByteArrayInputStream(LEGACY.getBytes(StandardCharsets.UTF_8)), Map.of(
				XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE, XMLResource.OPTION_RESOURCE_HANDLER, handler));
		return resource.getContents().get(0);
	}

	private EAttribute attribute(String name, EDataType type) {
		EAttribute attribute = ecore.createEAttribute();
		attribute.setName(name);
		attribute.setEType(type);
		return attribute;
	}

}
