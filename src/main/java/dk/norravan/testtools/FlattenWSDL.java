/*
 * Command-line tool that applies the classpath stylesheet WSDLFlattenerF.xslt with Saxon to a WSDL
 * file. The WSDL's URI and a destination directory URI are passed as stylesheet parameters. main
 * takes those two paths as arguments. flattenWSDLTransformer converts both to file URIs with
 * convertPath, checks the destination, compiles the stylesheet and runs it, sending the principal
 * result to standard output.
 */
package dk.norravan.testtools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.io.FileUtils;

public class FlattenWSDL implements Serializable {

    public static void main(String[] args) throws Exception {
        // With the wrong number of arguments it prints usage and exits with status 0.
        if (args.length != 2) {
            System.out.println("2 Parameters are required: <path to wsdl to flatten> <destination directory>");
            System.exit(0);
        }

        FlattenWSDL flattenWSDL = new FlattenWSDL();

        String wsdlFile = args[0];
        String destdir = args[1];
        flattenWSDL.flattenWSDLTransformer(wsdlFile, destdir);

    }

    public void flattenWSDLTransformer(String wsdlPath, String destinationDir) throws TransformerException, TransformerConfigurationException, URISyntaxException, IOException {
        // Must be set before TransformerFactory.newInstance, which consults this system property
        // to pick the implementation.
        System.setProperty("javax.xml.transform.TransformerFactory", "net.sf.saxon.TransformerFactoryImpl");
        TransformerFactory tfactory = TransformerFactory.newInstance();
        URI wsdlURI = convertPath(wsdlPath);
        // convertPath throws FileNotFoundException for a missing destination, so the
        // IllegalArgumentException branch below is reached for a directory that exists but is not
        // writable.
        URI destinationURI = convertPath(destinationDir);

        File destDir = new File(destinationURI);

        if (destDir.exists() && destDir.canWrite()) {

            Transformer transformer;
            // The stream can be closed once newTransformer returns, as the stylesheet has been
            // compiled by then.
            try (InputStream xsltStream = this.getClass().getResourceAsStream("/WSDLFlattenerF.xslt")) {
                transformer = tfactory.newTransformer(new StreamSource(xsltStream));
            }
            File wsdlFile = new File(wsdlURI);

            System.out.println("   Flattening WSDL");
            System.out.println("   Input: " + wsdlFile.getCanonicalPath());
            System.out.println("   Output: " + new File(new File(destinationURI), wsdlFile.getName()).getCanonicalPath());
            System.out.println("      " + wsdlURI.toString() + " - " + destinationURI.toString());

            transformer.setParameter("sourcePathAndFileName", wsdlURI.toString());
            transformer.setParameter("resultBasePath", destinationURI.toString());

            StreamSource src = new StreamSource();
            // Setting the system id to the file lets the parser read it from disk and resolve
            // relative references against its location.
            src.setSystemId(wsdlFile);
            StreamResult sr = new StreamResult(System.out);

            // Transformation errors print their message and location and end the JVM with status
            // 1.
            try {
                transformer.transform(src, sr); // Do the transformation
            } catch (TransformerConfigurationException tce) {
                System.err.println("ERROR: " + tce.getMessageAndLocation());
                tce.printStackTrace();
                System.exit(1);
            } catch (TransformerException te) {
                System.err.println("ERROR: " + te.getMessageAndLocation());
                te.printStackTrace();
                System.exit(1);
            }

            System.out.println();
            System.out.println("   Finished - see " + new File(destinationDir, wsdlFile.getName()).getPath() + " for results");

        } else {
            throw new IllegalArgumentException("Destination dir: " + destinationURI.toString() + " does not exist or is not writable");
        }

    }

    /**
     * Relative paths resolve against the working directory; a missing path throws
     * FileNotFoundException naming the absolute path, otherwise the file's URL is returned as a
     * URI.
     */
    protected URI convertPath(String path) throws URISyntaxException, IOException {
        File file = new File(path);
        if (file.exists()) {
            URL[] urls = FileUtils.toURLs(new File[]{file});
            return urls[0].toURI();
        } else {
            throw new FileNotFoundException("File " + file.getAbsolutePath() + " not found");
        }
    }
}
