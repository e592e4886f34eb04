// Stand-in for Seal's (the SOSI library's) GenericCredentialVault: holds a keystore.
package dk.sosi.seal.vault;

import java.security.KeyStore;
import java.util.Properties;

public class GenericCredentialVault {

    private final KeyStore keyStore;

    public GenericCredentialVault(Properties properties, KeyStore keyStore) {
        this.keyStore = keyStore;
    }

    public KeyStore getKeyStore() {
        return keyStore;
    }
}
