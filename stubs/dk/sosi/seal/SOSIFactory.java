// Stand-in for Seal's (the SOSI library's) SOSIFactory: builds a user's ID card, a SAML 2.0
// assertion signed with the user's own key, and writes documents out as XML text.
package dk.sosi.seal;

import dk.sosi.seal.model.SignatureUtil;
import dk.sosi.seal.pki.SOSITestFederation;
import dk.sosi.seal.vault.GenericCredentialVault;

import java.io.IOException;
import java.io.StringWriter;
import java.security.PrivateKey;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Properties;
import java.util.UUID;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SOSIFactory {

    public static final String SAML = "urn:oasis:names:tc:SAML:2.0:assertion";
    private static final String DS = "http://www.w3.org/2000/09/xmldsig#";

    private final SOSITestFederation federation;
    private final GenericCredentialVault vault;

    /**
     * This stub ignores the properties argument, and it stores the federation and vault without
     * any method here reading them, unlike Seal's factory, which takes settings from its
     * properties.
     */
    public SOSIFactory(SOSITestFederation federation, GenericCredentialVault vault, Properties properties) {
        this.federation = federation;
        this.vault = vault;
    }

    /** The user's ID card: an assertion on the person, holding the certificate, signed with the person's key. */
    public Document createUserIDCard(String givenName, String surname, String email, String cpr, String cvr,
            X509Certificate certificate, PrivateKey key) throws ParserConfigurationException, SignatureException {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().newDocument();
        Element a = (Element) doc.appendChild(doc.createElementNS(SAML, "saml:Assertion"));
        a.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:saml", SAML);
        a.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:ds", DS);
        a.setAttribute("ID", "_" + UUID.randomUUID());
        a.setAttribute("IssueInstant", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        a.setAttribute("Version", "2.0");
        add(a, SAML, "saml:Issuer", "CVR:" + cvr);
        Element subject = add(a, SAML, "saml:Subject", null);
        add(subject, SAML, "saml:NameID", cpr);
        Element confirmation = add(subject, SAML, "saml:SubjectConfirmation", null);
        confirmation.setAttribute("Method", "urn:oasis:names:tc:SAML:2.0:cm:holder-of-key");
        try {
            add(add(add(add(confirmation, SAML, "saml:SubjectConfirmationData", null), DS, "ds:KeyInfo", null),
                    DS, "ds:X509Data", null), DS, "ds:X509Certificate",
                    Base64.getEncoder().encodeToString(certificate.getEncoded()));
        } catch (Exception e) {
            throw new SignatureException("Certificate cannot be encoded", e);
        }
        Element attributes = add(a, SAML, "saml:AttributeStatement", null);
        String[][] values = {{"GivenName", givenName}, {"Surname", surname}, {"Email", email}, {"CPR", cpr}, {"CVR", cvr}};
        for (String[] v : values) {
            Element attribute = add(attributes, SAML, "saml:Attribute", null);
            attribute.setAttribute("Name", v[0]);
            add(attribute, SAML, "saml:AttributeValue", v[1]);
        }
        SignatureUtil.sign(doc, key, certificate);
        return doc;
    }

    private static Element add(Element parent, String ns, String name, String text) {
        Element e = (Element) parent.appendChild(parent.getOwnerDocument().createElementNS(ns, name));
        if (text != null) {
            e.setTextContent(text);
        }
        return e;
    }

    /** The node as UTF-8 XML text with the xml header. */
    public static String serialize(Node node) throws IOException {
        try {
            StringWriter out = new StringWriter();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(node), new StreamResult(out));
            return out.toString();
        } catch (Exception e) {
            throw new IOException("XML cannot be written: " + e.getMessage(), e);
        }
    }
}
