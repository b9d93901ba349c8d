/*
 * Shows the page model's HTML in a read-only, transparent text pane. computeItems asks for the one
 * model, onResponse finds it and registers for its changes, and each change from that model
 * rebuilds the whole text.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Shows the part information of the selected module as an HTML page.
 */
public final class HtmlViewPanel extends ViewPanel {
    private static final ModelIdentifier pageKey =
        new ModelIdentifier(ConfigKeys.DEFAULT_PANEL, ProtectionLevel.LOCAL_ONLY);

    private final JTextPane textPane = new JTextPane();
    private LabellingInfoPage page = null;

    public HtmlViewPanel() {
        textPane.setEditorKit(new HTMLEditorKit());
        textPane.setEditable(false);
        textPane.setOpaque(false);
        textPane.setName("PartsText");
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        add(textPane, BorderLayout.CENTER);
    }

    public final ModelIdentifier[] computeItems() {
        return new ModelIdentifier[] { pageKey };
    }

    public final void onResponse(ModelSet models) {
        // The cast assumes the model under pageKey is a LabellingInfoPage; it is checked before
        // handlers are registered.
        page = (LabellingInfoPage) models.findModel(pageKey);
        Preconditions.checkNotNull(page);
        registerHandler(models);
    }

    public final void handleEvent(ItemChangeListener source, PropertyEvent event) {
        // Events from any other registered source are ignored.
        if (source == page) {
            textPane.setText(page.buildHtml());
            // Moves the caret to the start so the page shows from the top.
            textPane.select(0, 0);
        }
    }
}
