/*
 * Checks the ID card round trip against one STS stub shared by the class: the printed card must be
 * re-signed by the STS, with its issuer and person number in place. A card whose certificate and
 * signing key belong to different keystore entries must give a SOAP fault, an unreachable port
 * must give ServiceException, and the build property must name the expected URL.
 */
package dk.norravan.testtools;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import dk.sosi.seal.model.SignatureUtil;
import dk.sosi.seal.vault.ClasspathCredentialVault;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

import sts.StsStub;

public class SosiIdCardUtilTest {

    /**
     * Static because one server serves every test in the class; it is started once before them and
     * stopped after them.
     */
    private static HttpServer sts;

    @BeforeClass
    public static void startSts() throws Exception {
        sts = StsStub.start(new URL(BuildProperties.get().getProperty("sts.url")).getPort());
    }

    @AfterClass
    public static void stopSts() {
        sts.stop(0);
    }

    @Test
    public void mainPrintsTheCardSignedByTheSts() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Redirects standard output into the buffer as UTF-8 with auto-flush, so the printed card
        // can be read back; the original stream is restored in finally, even when main throws.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            SosiIdCardUtil.main(new String[] {"læge test"});
        } finally {
            System.setOut(stdout);
        }
        String card = out.toString("UTF-8");
        assertTrue(card, card.startsWith("<saml:Assertion"));
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(card.getBytes(StandardCharsets.UTF_8)));
        // The STS signs with a KeyValue, so no certificate comes back; an invalid signature throws.
        assertNull(SignatureUtil.validate(doc));
        // The STS overwrites the Issuer text, so this shows the card came back through it rather
        // than straight from the local factory.
        assertEquals(StsStub.ISSUER, doc.getElementsByTagNameNS("*", "Issuer").item(0).getTextContent());
        assertEquals("1001700169", doc.getElementsByTagNameNS("*", "NameID").item(0).getTextContent());
    }

    @Test
    public void keyOfAnotherPersonGivesSoapFault() throws Exception {
        KeyStore ks = new ClasspathCredentialVault(null, "validMocesVault.jks", "Test1234").getKeyStore();
        // The certificate is that of one alias but the key is that of another, so the signature
        // cannot verify against the certificate the card carries.
        PersonAndCertificate person = new PersonAndCertificate("Læge", "Test", "laege@somedomain.dk", "1001700169",
                "25520041", (X509Certificate) ks.getCertificate("læge test"),
                (PrivateKey) ks.getKey("titt jeppesen", "Test1234".toCharArray()));
        try {
            new SosiIdCardUtil().getSosiIdCard(person);
            fail("no SOAP fault");
        } catch (SoapFaultException e) {
            // The STS stub puts the SignatureException message into the faultstring, and this
            // expects it to surface unchanged as the exception message.
            assertEquals("Signature does not verify", e.getMessage());
        }
    }

    @Test(expected = TestHelper.ServiceException.class)
    public void unreachableStsGivesServiceException() throws Exception {
        int port;
        // Binding port 0 gets a free port from the system, and closing the socket at once leaves a
        // port with no listener, so the send cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        TestHelper.sendToSts("http://localhost:" + port + "/sts", "<a/>");
    }

    @Test
    public void buildPropertiesReadsStsUrl() {
        // The other tests start the stub on this URL's port, so they depend on this value.
        assertEquals("http://localhost:8089/sts", BuildProperties.get().getProperty("sts.url"));
    }
}
