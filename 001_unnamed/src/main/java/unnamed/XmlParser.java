package unnamed;

import java.io.IOException;
import java.io.StringReader;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

public final class XmlParser
{

    /**
     * Parses the specified string into a JDOM Element.
     *
     * @param xml document content
     *
     * @exception JDOMException
     * @exception IOException
     * @exception DecodeException2 if the content is null or blank
     */
    public static Element parseXml(final String xml)
        throws JDOMException,
               IOException,
               DecodeException2
    {
        // Null, empty and whitespace-only input is rejected before any parser is created.
        if (xml == null || xml.trim().length() == 0) {
            throw new DecodeException2();
        }

        final SAXBuilder builder = new SAXBuilder();
        // Keep external entities out of the parsed document
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        final StringReader reader = new StringReader(xml);
        // Malformed XML throws JDOMException, and only the root element of the document is
        // returned.
        final Document doc = builder.build(new InputSource(reader));
        return doc.getRootElement();
    }
}
