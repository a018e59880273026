/*
 * Builds a pack in an older element layout from a parsed pack in the newer layout. obsolete first
 * checks that the pack's namespace declaration matches the request's source format. It then
 * creates a new document whose root carries the target format's namespace and copies license,
 * product and user attributes onto that root. Last, it adds one licenseGrants child per grants
 * element. Each copy reads the first matching descendant by tag name and then its attributes. A
 * missing element or attribute therefore raises a NullPointerException, which the catch in
 * ConvertedEncoded.convert turns into a LicensingException.
 */
package ru.dorvefen.cordon.licenses.core;

import java.util.Objects;
import java.util.Optional;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.passage.lic.api.LicensingException;
import org.eclipse.passage.lic.base.conditions.MatchingRuleDefault;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ru.dorvefen.cordon.licenses.api.ConvertLicenseRequest;

final class FromPersonalLiecnse200 {

	private final Element pack200;
	private final ConvertLicenseRequest request;
	/**
	 * Prefix of both the LicensePack root tag and the namespace declaration checked against the
	 * source format.
	 */
	private final String namespace = "org.eclipse.passage.lic";

	FromPersonalLiecnse200(Element pack, ConvertLicenseRequest requst) {
		this.pack200 = pack;
		this.request = requst;
	}

	public Element obsolete() throws ParserConfigurationException, LicensingException {
		checkConversionSupported();
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element obsoletePack = appendRoot(document);
		installPackAttributes(obsoletePack);
		installGrants(obsoletePack);
		return obsoletePack;
	}

	private Element appendRoot(Document document) {
		// The root is created with the target URI as its namespace and with the prefix in its tag,
		// so it serializes as a prefixed LicensePack element.
		Element root = document.createElementNS(request.target().uri(), namespace + ":LicensePack");
		document.appendChild(root);
		// setAttribute stores these under their qualified names as plain attributes, so the XMI
		// version and namespace declaration are written out literally.
		root.setAttribute("xmi:version", "2.0");
		root.setAttribute("xmlns:xmi", "http://www.omg.org/XMI");
		return root;
	}

	private Element appendChild(Node parent, String tag) {
		// Children are created without a namespace, unlike the root.
		Element child = parent.getOwnerDocument().createElement(tag);
		parent.appendChild(child);
		return child;
	}

	private void checkConversionSupported() throws LicensingException {
		// The namespace URI is read as an ordinary attribute named by the prefix. A pack whose
		// value differs from the source URI is refused before anything is built.
		String uri = pack200.getAttribute("xmlns:" + namespace);
		if (!Objects.equals(request.source().uri(), uri)) {
			throw new LicensingException(String.format(LicensesCoreMessagesExt.ConvertedEncoded_e_not_applicable, uri));
		}
	}

	private void installPackAttributes(Element obsoletePack) {
		// Only the first license element is read, and product and user are looked up inside it.
		Element lic = (Element) pack200.getElementsByTagName("license").item(0);
		obsoletePack.setAttribute("identifier", lic.getAttributes().getNamedItem("identifier").getNodeValue());

		Node product = lic.getElementsByTagName("product").item(0);
		obsoletePack.setAttribute("productIdentifier", product.getAttributes().getNamedItem("identifier").getNodeValue());
		obsoletePack.setAttribute("productVersion", product.getAttributes().getNamedItem("version").getNodeValue());

		Node user = lic.getElementsByTagName("user").item(0);
		obsoletePack.setAttribute("userIdentifier", user.getAttributes().getNamedItem("identifier").getNodeValue());
	}

	private void installGrants(Element obsoletePack) {

		// Every grants element anywhere under the pack becomes one licenseGrants child, in
		// document order.
		NodeList grants = pack200.getElementsByTagName("grants");
		for (int i = 0; i < grants.getLength(); i++) {
			installGrant(obsoletePack, (Element) grants.item(i));
		}
	}

	private void installGrant(Element obsoletePack, Element grant) {
		
		Element obsoleteGrant = appendChild(obsoletePack, "licenseGrants");
		
		Element feature = (Element) grant.getElementsByTagName("feature").item(0);
		installGrantId(obsoleteGrant, feature);
		installGrantVersionMatch(obsoleteGrant, feature);
		installGrantValidityPeriod(obsoleteGrant, (Element) grant.getElementsByTagName("valid").item(0));
		installGrantCondition(obsoleteGrant, (Element) grant.getElementsByTagName("userAuthentication").item(0));
		
	}

	private void installGrantCondition(Element obsoleteGrant, Element auth) {
		obsoleteGrant.setAttribute("conditionType", auth.getAttributes().getNamedItem("type").getNodeValue());
		obsoleteGrant.setAttribute("conditionExpression", auth.getAttributes().getNamedItem("expression").getNodeValue());
	}

	private void installGrantValidityPeriod(Element obsoleteGrant, Element valid) {
		obsoleteGrant.setAttribute("validFrom", valid.getAttributes().getNamedItem("from").getNodeValue());
		obsoleteGrant.setAttribute("validUntil", valid.getAttributes().getNamedItem("until").getNodeValue());
	}

	private void installGrantVersionMatch(Element obsoleteGrant, Element feature) {
		Node match = feature.getElementsByTagName("versionMatch").item(0);
		obsoleteGrant.setAttribute("matchVersion", match.getAttributes().getNamedItem("version").getNodeValue());
		// When versionMatch has no rule attribute, the default matching rule's identifier is
		// written instead, so matchRule is always set.
		String rule = Optional.ofNullable(match.getAttributes().getNamedItem("rule")).map(Node::getNodeValue).orElse(new MatchingRuleDefault().identifier());
		obsoleteGrant.setAttribute("matchRule", rule);
	}

	private void installGrantId(Element obsoleteGrant, Element feature) {
		obsoleteGrant.setAttribute("featureIdentifier", feature.getAttributes().getNamedItem("identifier").getNodeValue());
	}

}
