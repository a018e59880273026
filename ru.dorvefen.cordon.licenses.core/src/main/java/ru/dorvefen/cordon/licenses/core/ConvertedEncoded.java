/*
 * Decodes a license pack file, rewrites its XML into the target format and stores the result
 * twice, once as a plain license file and once as an encoded one. convert runs the steps in order:
 * it resolves the destination folder and takes a key keeper for the product. It then decodes the
 * input with the operator's stream codec and transforms the document through
 * FromPersonalLiecnse200. Last, it writes the decrypted copy before the encrypted one. The
 * encrypted copy needs the product's key stream and the password from the caller's function.
 * Parse, I/O and codec problems surface as LicensingException.
 */
package ru.dorvefen.cordon.licenses.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Optional;
import java.util.function.Function;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.passage.lic.api.LicensedProduct;
import org.eclipse.passage.lic.api.LicensingException;
import org.eclipse.passage.lic.api.io.KeyKeeper;
import org.eclipse.passage.lic.api.io.StreamCodec;
import org.eclipse.passage.lic.base.BaseLicensedProduct;
import org.eclipse.passage.lic.base.conditions.mining.DecodedContent;
import org.eclipse.passage.lic.base.io.PassageFileExtension;
import org.eclipse.passage.loc.internal.api.OperatorGear;
import org.eclipse.passage.loc.internal.equinox.OperatorGearAware;
import org.eclipse.passage.loc.internal.products.core.ProductKeys;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import ru.dorvefen.cordon.core.internal.workspace.WorkspaceKeyKeepers;
import ru.dorvefen.cordon.licenses.api.ConvertLicenseRequest;

final class ConvertedEncoded {

	private final ConvertLicenseRequest request;
	private final LicensedProduct product;
	/**
	 * Supplied by the service; computes the encoding password for a product.
	 */
	private final Function<LicensedProduct, String> password;

	public ConvertedEncoded(ConvertLicenseRequest request, Function<LicensedProduct, String> password) {
		this.request = request;
		// The product identity is taken from the request's license, so the key keeper, codec and
		// product key all refer to the licensed product.
		this.product = new BaseLicensedProduct(request.license().getLicense().getProduct().getIdentifier(),
				request.license().getLicense().getProduct().getVersion());
		this.password = password;
	}

	Path convert() throws LicensingException {
		Path destination = new LicenseConversionDestination(this.request).get();
		KeyKeeper keeper = new WorkspaceKeyKeepers().apply(product);
		byte[] original = new DecodedContent(Paths.get(request.input()), keeper, codec()).get();
		// Both files receive the same converted bytes. The plain copy is written first, so a
		// failure while encoding can still leave the plain file in place.
		byte[] converted = convert(original);
		writeDecoded(converted, destination);
		writeEncoded(converted, destination);
		return destination;
	}
	
	private void writeEncoded(byte[] converted, Path destination) throws LicensingException {
		Path file = licenseFile(destination, new PassageFileExtension.LicenseEncrypted());
		try (ByteArrayInputStream input = new ByteArrayInputStream(converted);
				OutputStream output = new FileOutputStream(file.toFile()); //
				InputStream key = key()) {
			// The try block closes all three streams even when encoding fails; this is the only
			// place the password function is called.
			codec().encode(input, output, key, product.identifier(), password.apply(product));
		} catch (IOException e) {
			throw new LicensingException(String.format(LicensesCoreMessagesExt.ConvertedEncoded_e_encode_output, file), e);
		}
	}

	private void writeDecoded(byte[] plain, Path destination) throws LicensingException {
		Path file = licenseFile(destination, new PassageFileExtension.LicenseDecrypted());
		try {
			Files.write(file, plain);
		} catch (IOException e) {
			throw new LicensingException(String.format(LicensesCoreMessagesExt.ConvertedEncoded_e_decode_output, file), e);
		}
	}
	
	private Path licenseFile(Path residence, PassageFileExtension extension) {
		// The file name is the license identifier followed by the extension, resolved inside the
		// destination folder.
		return residence.resolve(request.license().getLicense().getIdentifier() + extension.get());
	}

	private byte[] convert(byte[] decoded) throws LicensingException {
		try {
			Document input = readInputLicense(decoded);
			Document converted = converted(input);
			return persisted(converted);
		} catch (Exception e) {
			throw new LicensingException(String.format(LicensesCoreMessagesExt.ConvertedEncoded_e_convert_input, request.input()), e);
		}
	}

	private Document converted(Document license) throws LicensingException, ParserConfigurationException {
		Element pack = license.getDocumentElement();
		// The converted pack is the root of a fresh document, so its owner document is what gets
		// serialized.
		return new FromPersonalLiecnse200(pack, request).obsolete().getOwnerDocument();
	}

	private byte[] persisted(Document doc)
			throws TransformerException, TransformerConfigurationException, TransformerFactoryConfigurationError {
		ByteArrayOutputStream converted = new ByteArrayOutputStream();
		transformer().transform(new DOMSource(doc), new StreamResult(converted));
		return converted.toByteArray();
	}

	private Transformer transformer() throws TransformerConfigurationException, TransformerFactoryConfigurationError {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		// Output is UTF-8 and indented, with two spaces per level requested through the
		// indent-amount property.
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
		return transformer;
	}

	private Document readInputLicense(byte[] decoded) throws SAXException, IOException, ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// a license pack needs no DTD, refusing it keeps external entities out
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(decoded));
	}

	private InputStream key() throws LicensingException {
		// A new stream is opened on each call, and writeEncoded closes it.
		return new ProductKeys(product).scrStream();
	}

	private StreamCodec codec() throws LicensingException {
		Optional<StreamCodec> codec = new OperatorGearAware().withGear(gear -> ((OperatorGear) gear).codec(product));
		// Without a codec for the product neither decoding nor encoding can proceed, so the lookup
		// fails at once.
		if (!codec.isPresent()) {
			throw new LicensingException(String.format(LicensesCoreMessagesExt.ConvertedEncoded_e_codec_not_found, product));
		}
		return codec.get();
	}
	
}
