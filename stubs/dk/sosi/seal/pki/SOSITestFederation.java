// Stand-in for Seal's (the SOSI library's) SOSITestFederation: the test federation the factory is
// built over. Nothing is asked of it here.
package dk.sosi.seal.pki;

import java.util.Properties;

public class SOSITestFederation {

    private final Properties properties;

    public SOSITestFederation(Properties properties) {
        this.properties = properties;
    }
}
