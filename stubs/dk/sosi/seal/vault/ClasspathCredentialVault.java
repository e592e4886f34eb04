// Stand-in for Seal's (the SOSI library's) ClasspathCredentialVault: a vault over a JKS keystore
// read from the classpath.
package dk.sosi.seal.vault;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Properties;

public class ClasspathCredentialVault extends GenericCredentialVault {

    public ClasspathCredentialVault(Properties properties, String keyStoreName, String password) {
        super(properties, load(keyStoreName, password));
    }

    private static KeyStore load(String name, String password) {
        try (InputStream in = ClasspathCredentialVault.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException("Keystore " + name + " not found on the classpath");
            }
            KeyStore ks = KeyStore.getInstance("JKS");
            ks.load(in, password.toCharArray());
            return ks;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("Keystore " + name + " cannot be read: " + e.getMessage(), e);
        }
    }
}
