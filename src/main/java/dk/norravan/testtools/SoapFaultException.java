package dk.norravan.testtools;

/**
 * The STS answered with a SOAP fault; the message is its faultstring.
 */
public class SoapFaultException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public SoapFaultException(String faultString) {
        super(faultString);
    }
}
