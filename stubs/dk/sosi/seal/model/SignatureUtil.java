// Stand-in for Seal's (the SOSI library's) SignatureUtil: crypto setup and the XML signatures
// made and checked by the ID card code and the STS stand-in, with the JDK's javax.xml.crypto.dsig.
package dk.sosi.seal.model;

import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Properties;

import javax.xml.crypto.*;
import javax.xml.crypto.dsig.*;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.*;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class SignatureUtil {

    static {
        // Base64 values without line breaks (else written as &#xD;).
        System.setProperty("com.sun.org.apache.xml.internal.security.ignoreLineBreaks", "true");
    }

    private static final XMLSignatureFactory FAC = XMLSignatureFactory.getInstance("DOM");

    /** The JDK's own providers do the crypto; the returned properties configure vault, federation and factory. */
    public static Properties setupCryptoProviderForJVM() {
        return new Properties();
    }

    /**
     * Appends an enveloped RSA-SHA256 signature over the whole document to its document element.
     * keyInfo is an X509Certificate (sent as X509Data) or a PublicKey (sent as KeyValue).
     */
    public static void sign(Document doc, PrivateKey key, Object keyInfo) throws SignatureException {
        try {
            KeyInfoFactory kif = FAC.getKeyInfoFactory();
            XMLStructure content = keyInfo instanceof X509Certificate
                    ? kif.newX509Data(List.of(keyInfo)) : kif.newKeyValue((PublicKey) keyInfo);
            Reference ref = FAC.newReference("", FAC.newDigestMethod(DigestMethod.SHA256, null),
                    List.of(FAC.newTransform(Transform.ENVELOPED, (XMLStructure) null),
                            FAC.newTransform(CanonicalizationMethod.EXCLUSIVE, (XMLStructure) null)), null, null);
            XMLSignature sig = FAC.newXMLSignature(FAC.newSignedInfo(
                    FAC.newCanonicalizationMethod(CanonicalizationMethod.EXCLUSIVE, (XMLStructure) null),
                    FAC.newSignatureMethod(SignatureMethod.RSA_SHA256, null), List.of(ref)),
                    kif.newKeyInfo(List.of(content)));
            DOMSignContext ctx = new DOMSignContext(key, doc.getDocumentElement());
            ctx.setDefaultNamespacePrefix("ds");
            sig.sign(ctx);
        } catch (Exception e) {
            throw new SignatureException("Signing failed: " + e.getMessage(), e);
        }
    }

    /**
     * Checks the Signature element under the document element with the key from its KeyInfo.
     * Returns the certificate of its X509Data, or null when it carries only a KeyValue.
     */
    public static X509Certificate validate(Document doc) throws SignatureException {
        final X509Certificate[] cert = new X509Certificate[1];
        Node node = doc.getDocumentElement().getElementsByTagNameNS(XMLSignature.XMLNS, "Signature").item(0);
        if (node == null) {
            throw new SignatureException("The ID card is not signed");
        }
        boolean valid;
        try {
            DOMValidateContext ctx = new DOMValidateContext(new KeySelector() {
                public KeySelectorResult select(KeyInfo ki, Purpose p, AlgorithmMethod m, XMLCryptoContext c)
                        throws KeySelectorException {
                    try {
                        for (Object o : ki.getContent()) {
                            if (o instanceof KeyValue) {
                                Key k = ((KeyValue) o).getPublicKey();
                                return () -> k;
                            }
                            for (Object x : o instanceof X509Data ? ((X509Data) o).getContent() : List.of()) {
                                if (x instanceof X509Certificate) {
                                    cert[0] = (X509Certificate) x;
                                    return () -> cert[0].getPublicKey();
                                }
                            }
                        }
                    } catch (Exception e) {
                        throw new KeySelectorException(e);
                    }
                    throw new KeySelectorException("No key in the signature's KeyInfo");
                }
            }, node);
            valid = FAC.unmarshalXMLSignature(ctx).validate(ctx);
        } catch (Exception e) {
            throw new SignatureException("Signature could not be checked: " + e.getMessage(), e);
        }
        if (!valid) {
            throw new SignatureException("Signature does not verify");
        }
        return cert[0];
    }
}
