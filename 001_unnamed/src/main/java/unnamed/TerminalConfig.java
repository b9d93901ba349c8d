/*
 * Builds an XML DOM for a terminal from a DataSet of components and an IpAddressConfig of
 * interfaces, or parses such XML back into those two collections. Either constructor leaves the
 * document field filled, so both serializers work after either path. The builder constructor keeps
 * the collections it was given; the parsing constructor replaces both fields with new collections
 * read from the elements. The element and attribute names written in BuildDocument
 * (PhysicalComponent, Software, Firmware, Interface, active, inactive, context, type, address,
 * mask) are the ones the parse methods look up, so the two sides must change together.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URL;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.SAXException;

public class TerminalConfig
{
    /**
     * Set once by each constructor and only read afterwards; the toXml methods serialize this
     * tree, not the public fields, so later changes to components or interfaces do not reach the
     * output.
     */
    private Document document;

    /**
     * Public and not final, so it can be reassigned from outside; after the parsing constructor it
     * refers to a new DataSet rather than any caller's object.
     */
    public DataSet components;
    /**
     * After the parsing constructor this is null, not empty, when the XML has no Interface
     * elements.
     */
    public IpAddressConfig interfaces;

    /**
     * Creates a new TerminalConfig.
     * @param components the physical components
     * @param intfs the ip interfaces
     * @throws ParserConfigurationException
     */
    public TerminalConfig(DataSet components, IpAddressConfig intfs) throws ParserConfigurationException
    {
        // Both fields must be set before BuildDocument runs, because it iterates this.components
        // and this.interfaces; calling it first would read null fields.
        this.components = components;
        this.interfaces = intfs;
        this.document = BuildDocument();
    }

    /**
     * Creates a new TerminalConfig from an input stream.
     * @param istr the xml settings
     * @throws ParserConfigurationException
     * @throws IOException
     * @throws SAXException
     */
    public TerminalConfig(InputStream istr) throws IOException, SAXException, ParserConfigurationException
    {
        // A fresh factory is made per parse; the three features below turn off external general
        // entities, external parameter entities and external DTD loading, and setFeature throws
        // ParserConfigurationException if the parser does not support one of them.
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        // external entities and dtds are not loaded
        documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
        // Parsing errors surface as SAXException or IOException from the constructor, before
        // either parse method runs.
        this.document = documentBuilder.parse(istr);

        this.parseComponents();
        this.parseInterfaces();
    }

    private Document BuildDocument() throws ParserConfigurationException
    {
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
        Document doc = documentBuilder.newDocument();

        // Appended before the root element so the xml-stylesheet instruction precedes Terminal in
        // the serialized output and names settings.xsl.
        ProcessingInstruction pi = doc.createProcessingInstruction("xml-stylesheet", "type=\"text/xsl\" href=\"settings.xsl\"");
        doc.appendChild(pi);

        Element rootElement = doc.createElement("Terminal");
        doc.appendChild(rootElement);

        // iterate over each component
        DataSet components = this.components;
        // This is the Terminal element just appended, so every PhysicalComponent and Interface
        // becomes a direct child of the root.
        Element componentSetElement = doc.getDocumentElement();
        for (Iterator iterator = components.entries(); iterator.hasNext();)
        {
            ConfigKey component = (ConfigKey) iterator.next();
            Element physicalComponent = doc.createElement("PhysicalComponent");
            componentSetElement.appendChild(physicalComponent);
            // Only the context attribute is read back in parseComponents; description is written
            // for output alone.
            physicalComponent.setAttribute("description", component.owner.name);
            physicalComponent.setAttribute("context", component.owner.label);

            // add software element
            Element softwareElement = doc.createElement("Software");
            // first supplies the active versions and second the inactive ones, and primary goes to
            // Software while secondary goes to Firmware; parseComponents reverses this mapping
            // when it rebuilds StatePairs.
            softwareElement.setAttribute("active", component.first.primary.versionString);
            softwareElement.setAttribute("inactive", component.second.primary.versionString);
            physicalComponent.appendChild(softwareElement);

            // add firmware element
            Element firmwareElement = doc.createElement("Firmware");
            firmwareElement.setAttribute("active", component.first.secondary.versionString);
            firmwareElement.setAttribute("inactive", component.second.secondary.versionString);
            physicalComponent.appendChild(firmwareElement);
        }

        // iterate over each ip addr interface
        IpAddressConfig ipAddressList = this.interfaces;
        // interfaces must be non-null here, because entries() is called on it without a check.
        for (Iterator iterator = ipAddressList.entries(); iterator.hasNext();)
        {
            IpEndpointConfig addressEntry = (IpEndpointConfig)iterator.next();

            Element interfaceElement = doc.createElement("Interface");
            interfaceElement.setAttribute("type", addressEntry.source.name);
            // start is written as address and end as mask, matching the attributes parseInterfaces
            // reads.
            interfaceElement.setAttribute("address", addressEntry.start.toString());
            interfaceElement.setAttribute("mask", addressEntry.end.toString());
            componentSetElement.appendChild(interfaceElement);
        }

        return doc;
    }

    private void parseComponents()
    {
        // getElementsByTagName searches the whole document in document order, so nesting depth
        // does not matter to which elements are found.
        NodeList componentList = document.getElementsByTagName("PhysicalComponent");
        // Replaces the field outright; whatever DataSet it referred to before is no longer used by
        // this object.
        this.components = new DataSet();

        for (int index = 0; index < componentList.getLength(); index++)
        {
            Element physicalComponent = (Element) componentList.item(index);
            try
            {
                // get the context id
                PortContext contextId = PortContext.parse(physicalComponent.getAttribute("context"), false);
                // Only the context attribute determines the component's address; a parse failure
                // here throws and is caught below.
                Address2 address = Address2.forContext(contextId);

                // retrieve primary and secondary states
                StatePair activeState = new StatePair();
                activeState.setPrimary(readSetting(physicalComponent, "Software", "active"));
                activeState.setSecondary(readSetting(physicalComponent, "Firmware", "active"));

                StatePair inactiveState = new StatePair();
                inactiveState.setPrimary(readSetting(physicalComponent, "Software", "inactive"));
                inactiveState.setSecondary(readSetting(physicalComponent, "Firmware", "inactive"));

                // construct the component set
                this.components.add(new ConfigKey(address, activeState, inactiveState));
            }
            catch (Exception e)
            {
                // A component that fails anywhere in the try block is printed to standard output
                // and skipped, so the DataSet can end up with fewer entries than there are
                // PhysicalComponent elements.
                e.printStackTrace(System.out);
            }
        }
    }

    private void parseInterfaces()
    {
        NodeList interfaceList = document.getElementsByTagName("Interface");
        // getLength is never negative, so this branch means zero Interface elements and leaves
        // interfaces null.
        if (interfaceList.getLength() <= 0)
        {
            this.interfaces = null;
        } else
        {
            this.interfaces = new IpAddressConfig();
            for (int index = 0; index < interfaceList.getLength(); index++)
            {
                Element interfaceElement = (Element) interfaceList.item(index);
                try
                {
                    InterfaceId interfaceType = InterfaceId.fromName(interfaceElement.getAttribute("type"));
                    IpAddress2 address = IpAddress2.parse(interfaceElement.getAttribute("address"));
                    IpAddress2 mask = IpAddress2.parse(interfaceElement.getAttribute("mask"));
                    this.interfaces.add(new IpEndpointConfig(interfaceType, address, mask));
                }
                catch (Exception e)
                {
                    // As with components, a bad type, address or mask skips only that one
                    // interface; the rest are still added.
                    e.printStackTrace(System.out);
                }
            }
        }
    }

    private VersionNumber readSetting(Element parentElement, String nodeName, String attrName)
    {
        Element child = findChild(parentElement, nodeName);

        return new VersionNumber(child.getAttribute(attrName));
    }

    private static Element findChild(Element parentElement, String nodeName)
    {
        NodeList childNodes = parentElement.getElementsByTagName(nodeName);
        // The assert runs only with assertions enabled; otherwise the first match wins. Because
        // getElementsByTagName searches all descendants, a missing element makes item(0) null and
        // readSetting then throws, which parseComponents catches.
        assert childNodes.getLength() == 1;
        return (Element) childNodes.item(0);
    }

    public final String toXmlString() throws TransformerException
    {
        // create the transformer
        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        // newTransformer with no stylesheet is an identity transform, so the DOM, including the
        // xml-stylesheet instruction, is copied to the string unchanged.
        Transformer transformer = transformerFactory.newTransformer();

        // create a string buffer
        StringWriter stringWriter = new StringWriter();
        StreamResult result = new StreamResult(stringWriter);

        DOMSource source = new DOMSource(document);
        transformer.transform(source, result);

        return stringWriter.toString();
    }

    public final String toXmlStringWithStylesheet() throws IOException, TransformerException
    {
        // create the transformer
        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        // getResource returns null when settings.xsl is not on the class loader's path, and
        // openStream on it then throws a NullPointerException.
        URL stylesheetUrl = this.getClass().getClassLoader().getResource("settings.xsl");
        Transformer transformer = transformerFactory.newTransformer(new StreamSource(stylesheetUrl.openStream()));

        // create a string buffer
        StringWriter stringWriter = new StringWriter();
        StreamResult result = new StreamResult(stringWriter);

        DOMSource source = new DOMSource(document);
        // The result is the output of settings.xsl applied to the DOM, not the XML itself as
        // toXmlString returns it.
        transformer.transform(source, result);

        return stringWriter.toString();
    }

}
