/*
 * Looks up the stylesheet through the class loader on each call, builds a new Transformer from the
 * shared factory and collects the output in a StringWriter.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Transforms XML with a stylesheet that ships as a class-path resource, giving the result as text.
 */
public final class XmlTransformer {
    private final TransformerFactory factory = TransformerFactory.newInstance();

    public final String transform(Source xml, String xslResource) throws TransformerException, IOException {
        // The name is resolved from the class-path root, without a leading slash; an unknown name
        // gives IOException.
        InputStream xsl = getClass().getClassLoader().getResourceAsStream(xslResource);
        if (xsl == null)
            throw new IOException("Stylesheet '" + xslResource + "' not found.");
        try {
            StringWriter out = new StringWriter();
            factory.newTransformer(new StreamSource(xsl)).transform(xml, new StreamResult(out));
            return out.toString();
        } finally {
            // Closes the stylesheet stream even when the transform throws.
            xsl.close();
        }
    }
}
