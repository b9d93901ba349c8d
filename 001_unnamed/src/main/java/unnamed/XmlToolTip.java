/*
 * Builds tooltip text by holding an XML document and running it through the dynamicToolTip.xsl
 * stylesheet loaded from the classpath. The transformed output is stored in text and, when a
 * component is attached, set as that component's tooltip. setElementVisible edits the document by
 * adding or removing visible elements named by the caller, then re-runs the transform. Parse,
 * stylesheet and transform errors are printed rather than thrown.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;

import javax.swing.JComponent;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class XmlToolTip
{

	private JComponent component;
	private Document document;
	public String text;
	private Transformer transformer;
	
	public XmlToolTip()
	{
		// The default content is an empty html root, which setElementVisible can then fill.
		this("<html/>");
	}
	
	public XmlToolTip(String xml)
	{
		Preconditions.checkNotNull(xml);
		try
		{
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities or DTDs
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			document = documentBuilder.parse(new ByteArrayInputStream(xml.getBytes()));
			TransformerFactory factory = TransformerFactory.newInstance();
			InputStream resource = getClass().getClassLoader().getResourceAsStream("dynamicToolTip.xsl");
			transformer = factory.newTransformer(new StreamSource(resource));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// Runs the transform once, so text is ready straight after construction.
		refresh();
	}
	
	public XmlToolTip(JComponent component, String xml)
	{
		// The delegated constructor refreshed while component was still null, so the tooltip is
		// set here from the text already computed.
		this(xml);
		this.component = component;
		this.component.setToolTipText(text);
	}

	private void refresh()
	{
		try
		{
			StringWriter sw = new StringWriter();
			StreamResult streamResult = new StreamResult(sw);
			transformer.transform(new DOMSource(document), streamResult);
			text = sw.toString();
			if(component != null)
			{
				component.setToolTipText(text);
			}
		}
		catch(TransformerException e)
		{
			e.printStackTrace();
		}
	}
	

	/**
	 * Visible entries are elements named visible with a name attribute: setElementVisible("rate",
	 * true) appends <visible name="rate"/> to the root, and passing false removes the entries
	 * whose name matches. Each call ends by refreshing the text.
	 */
	public final void setElementVisible(String elementName, boolean visible)
	{
		Element root = document.getDocumentElement();
		
		if(visible)
		{
			setElementVisible(elementName, false); /* removes any existing entry for that name first */
			Element newElement = document.createElement("visible");
			newElement.setAttribute("name", elementName);
			root.appendChild(newElement);
		}
		else
		{
			NodeList childElements = root.getElementsByTagName("visible");
			for(int i = 0; i < childElements.getLength(); i++)
			{
				Element child = (Element)childElements.item(i);
				if(child.getAttribute("name").equals(elementName))
				{
					root.removeChild(child);
				}
			}
		}
		refresh();
	}
}
