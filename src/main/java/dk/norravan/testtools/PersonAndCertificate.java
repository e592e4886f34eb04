/*
 * Holds a test person's names, email, cpr and cvr, with the certificate and private key, all final
 * and set once; SOSI.getIDCard reads them to build and sign an ID card.
 */
package dk.norravan.testtools;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * A test person with the certificate and private key of its keystore entry.
 */
public class PersonAndCertificate {

    private final String fornavn, efternavn, email, cpr, cvr;
    private final X509Certificate certificate;
    private final PrivateKey privateKey;

    /**
     * Takes the values in the same order in which SOSI.getIDCard hands them to createUserIDCard;
     * no argument is checked, so nulls pass straight through.
     */
    public PersonAndCertificate(String fornavn, String efternavn, String email, String cpr, String cvr,
            X509Certificate certificate, PrivateKey privateKey) {
        this.fornavn = fornavn;
        this.efternavn = efternavn;
        this.email = email;
        this.cpr = cpr;
        this.cvr = cvr;
        this.certificate = certificate;
        this.privateKey = privateKey;
    }

    public String getFornavn() {
        return fornavn;
    }

    public String getEfternavn() {
        return efternavn;
    }

    public String getEmail() {
        return email;
    }

    public String getCpr() {
        return cpr;
    }

    public String getCvr() {
        return cvr;
    }

    public X509Certificate getCertificate() {
        return certificate;
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }
}
