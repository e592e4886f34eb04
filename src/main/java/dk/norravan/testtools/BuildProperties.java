package dk.norravan.testtools;

import java.io.File;
import java.io.FileReader;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Make values from the build.properties file available to test classes.
 * The file is loaded when get() is first invoked.
 * 
 * If build.properties is not found in the working directory, or cannot be read,
 * an empty Properties object is returned.
 */
public class BuildProperties {
    private static final Logger logger = Logger.getLogger(BuildProperties.class);
    
    private static Properties props;
    
    public static Properties get() {
        // The result is cached even when empty, so a missing or unreadable file is not tried
        // again.
        if (props == null) {
            Properties _props = new Properties();

            try {
                File file = new File("build.properties");
                if (file.exists()) {
                    FileReader reader = new FileReader(file);
                    try {
                        _props.load(reader);
                    }
                    finally {
                        reader.close();
                    }
                }
                else {
                    logger.debug("build.properties file not found (" + file.getAbsolutePath() + ")");
                }
            }
            catch (Exception e) {
                logger.error("Error reading build.properties", e);
            }
            
            // Assigned after the try, so props is set even when reading fails, possibly with the
            // keys read before the failure.
            props = _props;
        }

        return props;
    }
    
}
