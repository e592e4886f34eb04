// Stand-in for the STS (security token service) that signs SOSI ID cards. It takes the ID card in
// a SOAP 1.1 Body, checks its signature and the validity of the signer's certificate, and answers
// with the card issued and signed by itself, or with a SOAP fault saying what failed.
package sts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import dk.norravan.testtools.BuildProperties;
import dk.sosi.seal.SOSIFactory;
import dk.sosi.seal.model.SignatureUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StsStub {

    public static final String ISSUER = "Test STS";
    private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";

    /** Starts the STS on the localhost port with a key pair of its own. */
    public static HttpServer start(int port) throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        final KeyPair keys = gen.generateKeyPair();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> handle(ex, keys));
        server.start();
        return server;
    }

    private static void handle(HttpExchange ex, KeyPair keys) throws IOException {
        int status = 200;
        byte[] answer;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document env = db.newDocument();
            Element body = (Element) env.appendChild(env.createElementNS(SOAP, "soap:Envelope"))
                    .appendChild(env.createElementNS(SOAP, "soap:Body"));
            try {
                Node in = db.parse(ex.getRequestBody()).getElementsByTagNameNS(SOAP, "Body").item(0);
                Node assertion = in == null ? null : ((Element) in).getElementsByTagNameNS("*", "*").item(0);
                if (assertion == null) {
                    throw new Exception("No ID card in the SOAP Body");
                }
                Document card = db.newDocument();
                Element root = (Element) card.appendChild(card.importNode(assertion, true));
                X509Certificate cert = SignatureUtil.validate(card);
                if (cert == null) {
                    throw new Exception("The ID card's signature carries no X509 certificate");
                }
                try {
                    cert.checkValidity();
                } catch (CertificateException e) {
                    throw new Exception("The certificate is not valid: " + e.getMessage());
                }
                root.removeChild(root.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature").item(0));
                root.getElementsByTagNameNS(SOSIFactory.SAML, "Issuer").item(0).setTextContent(ISSUER);
                SignatureUtil.sign(card, keys.getPrivate(), keys.getPublic());
                body.appendChild(env.importNode(root, true));
            } catch (Exception e) {
                status = 500;
                Element fault = (Element) body.appendChild(env.createElementNS(SOAP, "soap:Fault"));
                fault.appendChild(env.createElement("faultcode")).setTextContent("soap:Client");
                fault.appendChild(env.createElement("faultstring"))
                        .setTextContent(e.getMessage() != null ? e.getMessage() : e.toString());
            }
            answer = SOSIFactory.serialize(env).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IOException(e);
        }
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        ex.sendResponseHeaders(status, answer.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer);
        }
    }

    /** Serves at the port of build.properties' sts.url until stopped. */
    public static void main(String[] args) throws Exception {
        URL url = new URL(BuildProperties.get().getProperty("sts.url"));
        start(url.getPort());
        System.out.println("STS stand-in listening at " + url);
    }
}
