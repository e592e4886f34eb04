package dk.norravan.testtools;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Sends ID cards to the STS.
 */
public class TestHelper {

    private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The STS cannot be reached or answered an HTTP error without a SOAP fault. */
    public static class ServiceException extends Exception {

        private static final long serialVersionUID = 1L;

        public ServiceException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Posts the card (XML text, header allowed) to the STS in a SOAP 1.1 envelope and returns the
     * assertion of the reply's Body as a document of its own. A SOAP fault gives SoapFaultException.
     */
    public static Document sendToSts(String url, String card)
            throws IOException, ParserConfigurationException, ServiceException {
        String envelope = "<soap:Envelope xmlns:soap=\"" + SOAP + "\"><soap:Body>"
                + card.replaceFirst("^<\\?xml[^>]*\\?>", "") + "</soap:Body></soap:Envelope>";
        HttpURLConnection con;
        int status;
        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            con.setRequestProperty("SOAPAction", "\"\"");
            try (OutputStream out = con.getOutputStream()) {
                out.write(envelope.getBytes(StandardCharsets.UTF_8));
            }
            status = con.getResponseCode();
        } catch (IOException e) {
            throw new ServiceException("The STS at " + url + " cannot be reached: " + e.getMessage(), e);
        }
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        DocumentBuilder db = dbf.newDocumentBuilder();
        Document reply;
        try (InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream()) {
            reply = db.parse(in);
        } catch (Exception e) {
            throw new ServiceException("The STS answered HTTP " + status + " without a SOAP reply", e);
        }
        if (reply.getElementsByTagNameNS(SOAP, "Fault").getLength() > 0) {
            Node text = reply.getElementsByTagName("faultstring").item(0);
            throw new SoapFaultException(text == null ? "SOAP fault without faultstring" : text.getTextContent());
        }
        Node body = reply.getElementsByTagNameNS(SOAP, "Body").item(0);
        // The first element below the Body is the assertion.
        Node assertion = body == null ? null : ((Element) body).getElementsByTagNameNS("*", "*").item(0);
        if (status >= 400 || assertion == null) {
            throw new ServiceException("The STS answered HTTP " + status + " without an ID card", null);
        }
        Document result = db.newDocument();
        result.appendChild(result.importNode(assertion, true));
        return result;
    }
}
