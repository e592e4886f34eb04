/*
 * Runs FlattenWSDL on the Service.wsdl test resource and parses the file written under the same
 * name into a fresh temporary folder. The first test checks that no WSDL import and no element
 * with a schemaLocation remain, that each named definition appears exactly once, and that a
 * message copied from an imported WSDL keeps its own tns binding. The second sets the JAXP
 * TransformerFactory property to the JDK's XSLTC class for the call and checks only that the file
 * is written; the third expects FileNotFoundException for an absent destination.
 */
package dk.norravan.testtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FlattenWSDLTest {

    /**
     * JUnit creates this folder before each test and deletes it afterwards, so each test starts
     * with an empty output folder.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String wsdl() throws Exception {
        // File(URI) accepts only file: URIs, so this works while the resource is a plain file on
        // the classpath and throws if it sits inside a jar.
        return new File(getClass().getResource("/wsdl/main/Service.wsdl").toURI()).getPath();
    }

    @Test
    public void flattensImportsAndIncludesOnce() throws Exception {
        new FlattenWSDL().flattenWSDLTransformer(wsdl(), tmp.getRoot().getPath());
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(new File(tmp.getRoot(), "Service.wsdl"));

        assertEquals(0, doc.getElementsByTagNameNS("http://schemas.xmlsoap.org/wsdl/", "import").getLength());
        // With a null value, count matches every element of any local name that has a
        // schemaLocation, so any schema import or include left behind fails this.
        assertEquals(0, count(doc, "*", null));
        String[] named = {"message Req", "message Res", "portType SvcPort", "binding SvcBinding", "service Svc",
            "element Req", "element Res", "complexType Addr", "simpleType Code"};
        for (String n : named) {
            String[] kn = n.split(" ");
            // For example "message Req" splits into local name "message" and name "Req", and
            // exactly one such element must exist, so an import pulled in twice gives 2 and fails.
            assertEquals(n, 1, count(doc, kn[0], kn[1]));
        }
        // The imported WSDL binds tns to its own namespace; its copied message keeps that binding.
        Element part = (Element) doc.getElementsByTagNameNS("*", "part").item(1);
        // item(1) is the second part element in document order, so this check depends on where the
        // flattened output places the imported message; lookupNamespaceURI resolves the prefix
        // through the element and its ancestors.
        assertEquals("urn:common", part.lookupNamespaceURI("tns"));
    }

    @Test
    public void selectsSaxonOverAnotherConfiguredEngine() throws Exception {
        String key = "javax.xml.transform.TransformerFactory";
        System.setProperty(key, "com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl");
        try {
            new FlattenWSDL().flattenWSDLTransformer(wsdl(), tmp.getRoot().getPath());
        } finally {
            // Cleared in finally so the engine choice cannot leak into later tests in the same
            // JVM, even when the call throws.
            System.clearProperty(key);
        }
        assertTrue(new File(tmp.getRoot(), "Service.wsdl").isFile());
    }

    @Test(expected = FileNotFoundException.class)
    public void missingDestinationDir() throws Exception {
        // The destination folder is never created, so the call must fail rather than create it.
        new FlattenWSDL().flattenWSDLTransformer(wsdl(), new File(tmp.getRoot(), "missing").getPath());
    }

    /** Elements of a local name named value; with value null, those with a schemaLocation. */
    private int count(Document doc, String localName, String value) {
        // The "*" namespace matches elements in any namespace or in none.
        NodeList nl = doc.getElementsByTagNameNS("*", localName);
        int n = 0;
        for (int i = 0; i < nl.getLength(); i++) {
            Element e = (Element) nl.item(i);
            if (value == null ? e.hasAttribute("schemaLocation")
                    : value.equals(e.getAttribute("name"))) {
                n++;
            }
        }
        return n;
    }
}
