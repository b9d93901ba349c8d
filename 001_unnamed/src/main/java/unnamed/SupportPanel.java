/*
 * Builds a tabbed panel from an XML resource named by the branding settings. Each SupportArea
 * child of the root element is transformed with the branding XSL into HTML and shown in a
 * read-only tab titled by its name attribute. The panel also requests one model, the support text
 * at TERMINAL level. It keeps that model once onResponse delivers it, and when a property event
 * comes from that same model it copies the model's label into its text pane.
 */
package unnamed;

import java.awt.BorderLayout;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLEditorKit;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Panel which shows the customer support areas, read from an XML resource, as HTML tabs.
 */
public class SupportPanel extends ViewPanel {

  private final JTextPane textPane = new JTextPane();

  /**
   * Stays null until onResponse supplies the model. handleEvent compares event sources against it
   * by identity.
   */
  private PropertyHolder selectedItem = null;
  private XmlTransformer serializer = new XmlTransformer();

  /**
   * Default constructor which constructs the customer support panel.
   */
  public SupportPanel() {
    buildUi();
  }

  /**
   * One identifier serves both the request in computeItems and the lookup in onResponse, so the
   * model found is the one that was asked for.
   */
  private static final ModelIdentifier defaultIdentifier = new ModelIdentifier(ConfigKeys.SUPPORT_TEXT, ProtectionLevel.TERMINAL);
  private static final ModelIdentifier[] identifiers = new ModelIdentifier[] {defaultIdentifier};

  public final ModelIdentifier[] computeItems() {
    return identifiers;
  }

  public final void onResponse(ModelSet models) {
    setItem((PropertyHolder)models.findModel(defaultIdentifier));
    registerHandler(models);
  }

  /**
   * The reference comparison means only events from the exact held instance trigger a refresh.
   * Events from every other model are ignored.
   */
  public final void handleEvent(ItemChangeListener host, PropertyEvent e) {
    // Determine which model has been updated
    if (host == selectedItem) {
      refreshText();
    }
  }

  /**
   * External general and parameter entities are switched off and entity references are not
   * expanded, so entity declarations in the resource are neither fetched nor inlined.
   */
  private static Document parseXml(InputStream input) throws ParserConfigurationException, IOException, SAXException {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Do not resolve external entities
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    factory.setExpandEntityReferences(false);
    DocumentBuilder builder = factory.newDocumentBuilder();
    return builder.parse(input);
  }

  private void buildUi() {
    JTabbedPane tab = new JTabbedPane();
    setLayout(new BorderLayout());
    add(tab, BorderLayout.CENTER);

    try {

      // getResourceAsStream returns null when the resource is missing. DocumentBuilder.parse then
      // throws, the catch below takes over, and the tab pane stays empty.
      InputStream input = getClass().getClassLoader().getResourceAsStream(BrandingSettings.getCustomerSupportFile());
      Document doc = parseXml(input);
      Element root = doc.getDocumentElement();
      assert (root.getNodeName().equals("CustomerSupport"));

      // The children include whitespace text and comments, hence the Element test. Only elements
      // named SupportArea become tabs, and they appear in document order.
      NodeList areas = root.getChildNodes();
      for (int i = 0; i < areas.getLength(); i++) {
        Node item = areas.item(i);
        if (item instanceof Element) {
          Element element = (Element)item;
          if (element.getNodeName().equals("SupportArea")) {
            String transformed = serialize(element);
            JComponent pane = createHtmlPane(transformed);
            String areaName = element.getAttribute("name");
            tab.addTab(areaName, pane);
          } // SupportArea
        } // instanceof Element
      } // for

    } catch (Exception e) {
      // Failures are only printed, so construction still completes and any tabs added before the
      // failure remain.
      e.printStackTrace(System.out);
    }
  }

  private String serialize(Element element) throws TransformerException, IOException {
    // Transform the element to text
    DOMSource xmlDocument = new DOMSource(element);

    // The stylesheet also comes from the branding settings. The result is the HTML source for one
    // tab.
    String transformed = serializer.transform(xmlDocument, BrandingSettings.getCustomerSupportXsl());

    return transformed;
  }

  /**
   * Creates an html pane with the supplied html document to display and returns the panel component
   * to use.
   * 
   * @param content the html source content for the pane.
   * @return the pane component which can be attached to a container.
   */
  public static JComponent createHtmlPane(String content) {
    // The HTML editor kit must be installed before setText so the content is parsed as HTML rather
    // than plain text.
    JTextPane pane = new JTextPane();
    pane.setEditorKit(new HTMLEditorKit());
    pane.setEditable(false);
    pane.setOpaque(false);

    pane.setText(content);
    JPanel panel = new JPanel(false);
    panel.setLayout(new BorderLayout());
    // Adds six pixels of empty space on every side of the text.
    panel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
    panel.add(pane, BorderLayout.CENTER);

    return panel;
  }

  /**
   * Rejecting null here lets refreshText dereference selectedItem without its own check.
   */
  private void setItem(PropertyHolder source) {
    if (source == null)
      throw new NullPointerException();
    this.selectedItem = source;
  }

  private void refreshText() {
    if (selectedItem.isSelectable()) {
      textPane.setText(selectedItem.getLabel());
      // An empty selection at offset 0 puts the caret at the start of the new text.
      textPane.select(0, 0);
    }
  }
}
