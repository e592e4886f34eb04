package dk.norravan.testtools;

import dk.sosi.seal.SOSIFactory;
import dk.sosi.seal.vault.GenericCredentialVault;

import java.io.IOException;
import java.security.SignatureException;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

/**
 * Makes the SOSI ID card of a test person.
 */
public class SOSI {

    /**
     * Builds the person's ID card signed with the person's key. With sendToSts the card goes to the
     * STS of build.properties' sts.url and the card the STS signed is returned instead. The result is
     * XML text with its xml header.
     */
    public static String getIDCard(boolean sendToSts, SOSIFactory factory, GenericCredentialVault vault,
            PersonAndCertificate person)
            throws SignatureException, IOException, TestHelper.ServiceException, ParserConfigurationException {
        Document card = factory.createUserIDCard(person.getFornavn(), person.getEfternavn(), person.getEmail(),
                person.getCpr(), person.getCvr(), person.getCertificate(), person.getPrivateKey());
        String xml = SOSIFactory.serialize(card);
        if (sendToSts) {
            xml = SOSIFactory.serialize(TestHelper.sendToSts(BuildProperties.get().getProperty("sts.url"), xml));
        }
        return xml;
    }
}
